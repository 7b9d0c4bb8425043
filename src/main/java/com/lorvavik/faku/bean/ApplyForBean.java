/*
 * Groups applications in two levels. The outer list holds ApplyForList items, and each of those
 * holds a submit date string and a list of ApplyForData items (ID, status and title). All three
 * levels implement Serializable. The nested levels are inner classes, so each nested instance
 * keeps a hidden reference to the object that created it.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyForBean implements Serializable {
    /**
     * Public as well as exposed through a getter and setter, so callers may read or replace the
     * list either way.
     */
    public List<ApplyForList> lists;

    public List<ApplyForList> getLists() {
        return lists;
    }

    public void setLists(List<ApplyForList> lists) {
        this.lists = lists;
    }

    /**
     * Serializing an ApplyForList also writes its enclosing ApplyForBean, because the hidden outer
     * reference is an ordinary field. The same holds for an ApplyForData and its ApplyForList.
     */
    public class ApplyForList implements Serializable {
        public List<ApplyForData> datas;
        private String submitDate;

        public List<ApplyForData> getDatas() {
            return datas;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setDatas(List<ApplyForData> datas) {
            this.datas = datas;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        /**
         * Needs an existing ApplyForList to be built, as in list.new ApplyForData().
         */
        public class ApplyForData implements Serializable {
            private String bizID;
            private String status;
            private String title;

            public String getBizID() {
                return bizID;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public void setBizID(String bizID) {
                this.bizID = bizID;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
