/*
 * Response type extending BaseBean that adds only nested types; TagsBean carries a single int tid,
 * which is 0 until assigned from outside.
 */
package com.weldaro.readbook.bean.bookshelf;

import com.weldaro.readbook.base.BaseBean;

public class BookshelfTagBean extends BaseBean {

    public static class DataBean {

        public static class TagsBean {

            private int tid;

            public int getTid() {
                return tid;
            }
        }
    }
}
