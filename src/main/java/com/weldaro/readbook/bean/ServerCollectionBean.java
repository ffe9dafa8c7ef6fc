/*
 * Combines three parts of one response: a module with title, content, media and content
 * identifiers, a list of collected books, and a growth list of parts with cover, title and type.
 * The fields named module and growth share their names with the nested types they hold. Inside
 * this class, each of those identifiers can therefore mean either the field or the type.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerCollectionBean implements Serializable {
    private static final long serialVersionUID = -8987569967530127463L;

    /**
     * collection : [{"bid":"1084","bookName":"视觉思维","bookPicture":"e463cc23-be26-4b52-87c7-649ff9be9c8b"},{"bid":"1080","bookName":"你会看地图吗","bookPicture":"cb52f07d-e4d2-4e22-9a7a-49a8f8c60a4d"},{"bid":"1079","bookName":"侦探手册","bookPicture":"91cdfce3-335c-411c-a836-ac7883aba1be"},{"bid":"1077","bookName":"恐龙归来记","bookPicture":"dcaa9eb6-31c9-4e5f-a39c-ffe3c36e0443"},{"bid":"1076","bookName":"数学符号的故事","bookPicture":"ab557ab9-9e59-4317-9903-fe3f07374ca7"}]
     */

    public module module;
    /**
     * Each collected book carries only bid, bookName and bookPicture; the picture is an identifier
     * string, as in the sample, not a full address.
     */
    public List<CollectionBean> collection;
    public List<growth> growth;

    /**
     * module uses an alignAt string and separate contentId and contentType fields alongside the
     * text fields.
     */
    public static class module implements Serializable {
        private static final long serialVersionUID = -1988956801124344566L;
        /**
         * content : 并不是病了才是穷，而是穷才催着你生病。
         * title : 搜喔,有意思课，写作之路
         * modId : 14
         */

        public String alignAt;
        public String content;
        public String title;
        public String modId;
        public String mediaUrl;
        public String author;
        public String contentId;
        public String contentType;

    }

    /**
     * The three nested classes reuse one serialVersionUID value; each is a distinct class, so
     * their serialized forms do not clash.
     */
    public static class growth implements Serializable {
        private static final long serialVersionUID = -1988956801124344566L;
        /**
         * partId : 01
         * cover : 9ff7131a-ec8f-4cbe-a7b3-a28eec04589b
         * title : 第一册
         * type : book
         * id : 1933
         */

        public String partId;
        public String cover;
        public String title;
        public String type;
        public String id;
        public String part;
    }

    public static class CollectionBean implements Serializable {
        private static final long serialVersionUID = -1988956801124344566L;
        /**
         * bid : 1084
         * bookName : 视觉思维
         * bookPicture : e463cc23-be26-4b52-87c7-649ff9be9c8b
         */

        public String bid;
        public String bookName;
        public String bookPicture;
    }
}
