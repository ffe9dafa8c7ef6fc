/*
 * Holds a list of tags, each with an int tid and a title.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class SeverTagsBean implements Serializable {
    private static final long serialVersionUID = 3641402480424877035L;

    /**
     * tags : [{"tid":70,"title":"宇宙/航天"},{"tid":71,"title":"名人/自传"},{"tid":72,"title":"食品/医学"}]
     */

    public List<TagsBean> tags;

    /**
     * TagsBean is an inner, non-static class, so each instance keeps a reference to its enclosing
     * SeverTagsBean and needs one to be created.
     */
    public class TagsBean implements Serializable {
        private static final long serialVersionUID = 7347974567474309470L;
        /**
         * tid : 70
         * title : 宇宙/航天
         */

        public int tid;
        public String title;
    }
}
