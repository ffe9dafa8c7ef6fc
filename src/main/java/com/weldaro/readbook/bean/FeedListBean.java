/*
 * Holds feedback questions: one chosen question with an extra answer field, and a list of id and
 * question pairs. The list entries are a separate type without answer, so turning an entry into a
 * QuestionBean needs a field-by-field copy. Ids are strings even though the sample JSON shows
 * numbers.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class FeedListBean  implements Serializable{


    /**
     * question : {"id":5333,"question":"应用程序出现疏漏"}
     * questions : [{"id":5333,"question":"应用程序出现疏漏"},{"id":5329,"question":"无法获取图片"},{"id":5330,"question":"无法获取书本内容"},{"id":5331,"question":"笔记或朗读遇到问题"},{"id":5336,"question":"生成分享图片失败"},{"id":5332,"question":"服务器环境不稳定"},{"id":5334,"question":"在登录或注册环节出现问题"},{"id":5335,"question":"无法分享想法,子想法,评论或点赞"}]
     */

    public QuestionBean question;
    public List<Feedlist> questions;

    public static class QuestionBean  implements Serializable{
        /**
         * id : 5333
         * question : 应用程序出现疏漏
         */

        public String id;
        public String question;
        /**
         * Only the single question carries an answer; entries in questions never do.
         */
        public String answer;//答案
    }

    public static class Feedlist  implements Serializable{
        /**
         * id : 5333
         * question : 应用程序出现疏漏
         */

        public String id;
        public String question;
    }
}
