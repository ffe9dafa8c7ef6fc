/*
 * Response extending BaseBean whose data holds a rank list; each entry has an id, a name, a head
 * image, a productionAmt and a readAmt.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class StudentMyClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Entries keep whatever order the list was filled in; this class does not sort them by
         * readAmt or productionAmt.
         */
        private List<RankBean> rank;

        public List<RankBean> getRank() {
            return rank;
        }

        public static class RankBean {

            private String headImg;
            private int id;
            private String name;
            private int productionAmt;
            private int readAmt;

            public String getHeadImg() {
                return headImg;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProductionAmt() {
                return productionAmt;
            }

            public int getReadAmt() {
                return readAmt;
            }
        }
    }
}
