/*
 * Holds a list of lawsuit entries plus one submit date, each entry being a small Serializable
 * record of bizID, lawsuitType, status and title. The accessors only read or replace single
 * fields, so values stay null until set.
 */
package com.lorvavik.faku.bean.lawapply;

import java.io.Serializable;
import java.util.List;

public class LawsuitReqBean implements Serializable {
    /**
     * Null until setDatas runs; the list is kept and returned by reference.
     */
    private List<DatasBean> datas;
    /**
     * One text date for the whole list, not parsed or checked here.
     */
    private String submitDate;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public static class DatasBean implements Serializable {
        /**
         * Shares its name with the detail bean's bizID, but nothing in this class links the two.
         */
        private String bizID;
        private String lawsuitType;
        /**
         * Free text; no fixed set of statuses is enforced.
         */
        private String status;
        private String title;

        public String getBizID() {
            return bizID;
        }

        public String getLawsuitType() {
            return lawsuitType;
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

        public void setLawsuitType(String lawsuitType) {
            this.lawsuitType = lawsuitType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
