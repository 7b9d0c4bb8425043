/*
 * Two-level list: data holds the categories, each with its own name and the Sub causes filed under
 * it.
 */
package com.lorvavik.faku.bean;

import java.util.List;

/**
 * The causes of action: each category with the causes under it.
 */
public class ReasonBean {

    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {

        private String name;
        /**
         * Null when a category has no causes, since nothing here defaults it.
         */
        private List<Sub> sub;

        public String getName() {
            return name;
        }

        public List<Sub> getSub() {
            return sub;
        }
    }

    public static class Sub {

        private String name;

        public String getName() {
            return name;
        }
    }
}
