/*
 * Holds a reading history as a list of records, each with bid, createTime, book writer, name and
 * picture.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerReadHistoryBean implements Serializable {
    private static final long serialVersionUID = -2537923251034482567L;

    /**
     * readIngRecord : [{"bid":"1078","createTime":1506042512000,"bookWriter":"刘廉","bookName":"皮皮龙","bookPicture":"1dd970a1-6b28-4455-90fc-2142bcd20ac1"}]
     */

    public List<ReadIngRecordBean> readIngRecord;

    public static class ReadIngRecordBean implements Serializable {
        private static final long serialVersionUID = 3388818806892236767L;
        /**
         * bid : 1078
         * createTime : 1506042512000
         * bookWriter : 刘廉
         * bookName : 皮皮龙
         * bookPicture : 1dd970a1-6b28-4455-90fc-2142bcd20ac1
         */

        public String bid;
        /**
         * createTime is a boxed Long such as 1506042512000. It can be null, and unboxing a null
         * into a long throws NullPointerException.
         */
        public Long createTime;
        public String bookWriter;
        public String bookName;
        public String bookPicture;
    }
}
