/*
 * Abstract source of pages that reports the total page count, supplies a view, and adds the
 * content for a given position to a view.
 */
package com.weldaro.readbook.adapter;

import android.view.View;

public abstract  class PageAdapter {
    //返回总页数
    public abstract int getCount();
    //添加内容
    public abstract void addContent(View view,int position);

    public abstract View getView();
}
