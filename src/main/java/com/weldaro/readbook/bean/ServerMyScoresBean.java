/*
 * Holds a total and a list of score entries, each with integral, desc and createTime strings.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerMyScoresBean implements Serializable{
    private static final long serialVersionUID = -4751388196759700192L;


    /**
     * total : 4010
     * scores : [{"integral":"200亮点","desc":"word1","createTime":"2017-09-12 15:56:14"},{"integral":"-100亮点","desc":"word","createTime":"2017-09-12 15:56:14"},{"integral":"-100亮点","desc":"word","createTime":"2017-09-12 15:56:14"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 11:22:59"},{"integral":"100亮点","desc":"word","createTime":"2017-09-11 12:01:00"},{"integral":"100亮点","desc":"word","createTime":"2017-09-11 12:01:00"},{"integral":"-4000亮点","desc":"word","createTime":"2017-09-11 11:21:46"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 11:20:30"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 11:17:10"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 11:14:54"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 11:09:03"},{"integral":"4000亮点","desc":"直接送的","createTime":"2017-09-11 10:52:44"}]
     */

    public String total;
    public List<ScoresBean> scores;

    public static class ScoresBean implements Serializable {
        private static final long serialVersionUID = -5334845300745456265L;
        /**
         * integral : 200亮点
         * desc : word1
         * createTime : 2017-09-12 15:56:14
         */

        public String integral;
        public String desc;
        public String createTime;
    }
}
