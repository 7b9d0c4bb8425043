/*
 * Wraps a list of search results. Each result holds a title, a highlight string and a redirect
 * URI, set through plain setters with no checks.
 */
package com.lorvavik.faku.bean;

import java.util.List;

public class CaseSearchBean {
    /**
     * Null until setSearchLists is called, so reading it first means checking for null.
     */
    private List<CaseSearchList> searchLists;

    public List<CaseSearchList> getSearchLists() {
        return searchLists;
    }

    public void setSearchLists(List<CaseSearchList> searchLists) {
        this.searchLists = searchLists;
    }

    /**
     * A non-static inner class, so a result can only be built with an enclosing CaseSearchBean,
     * e.g. bean.new CaseSearchList().
     */
    public class CaseSearchList {
        private String highLight;
        private String redirectURI;
        private String title;

        public String getHighLight() {
            return highLight;
        }

        public String getRedirectURI() {
            return redirectURI;
        }

        public String getTitle() {
            return title;
        }

        public void setHighLight(String highLight) {
            this.highLight = highLight;
        }

        public void setRedirectURI(String redirectURI) {
            this.redirectURI = redirectURI;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
