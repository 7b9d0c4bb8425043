/*
 * Wraps a list of entries. Each entry holds an icon URL, a redirect URL and a text label, exposed
 * through plain getters and setters with no checks.
 */
package com.lorvavik.faku.bean;

import java.util.List;

public class FindPageBean {
    /**
     * Null until setBeanLists is called. The getter returns the stored list itself, not a copy.
     */
    private List<FindPageBeanList> beanLists;

    public List<FindPageBeanList> getBeanLists() {
        return beanLists;
    }

    public void setBeanLists(List<FindPageBeanList> beanLists) {
        this.beanLists = beanLists;
    }

    /**
     * A non-static inner class, so creating an entry needs an enclosing FindPageBean, as in
     * page.new FindPageBeanList().
     */
    public class FindPageBeanList{

        private String iconURL;
        private String redirectURL;
        private String text;

        public String getIconURL() {
            return iconURL;
        }

        public String getRedirectURL() {
            return redirectURL;
        }

        public String getText() {
            return text;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public void setRedirectURL(String redirectURL) {
            this.redirectURL = redirectURL;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
