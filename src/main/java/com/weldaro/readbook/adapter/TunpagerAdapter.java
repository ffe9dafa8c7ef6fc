/*
 * Splits a share's creation text into pages of 100 characters, up to four pages, for PageAdapter's
 * page views. getCount derives the page count from the length that addContent stores. addContent
 * uses that count to decide whether a page gets a full 100-character slice or the remaining tail.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerIdeasBean;

public class TunpagerAdapter extends com.weldaro.readbook.adapter.PageAdapter {
    /**
     * The shared page count: getCount writes it and addContent reads it, for the slice choice and
     * the "/total" label.
     */
    int Count = 1;

   // 定义上下文
    Context context = null;

    /**
     * This stays 0 until addContent first runs, so getCount returns 1 before any page is filled.
     */
    int length;
    final ServerIdeasBean.SharesBean items;

    // 生成Adapter的构造方法
    public TunpagerAdapter(Context context,ServerIdeasBean.SharesBean items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void addContent(View view, int index ) {
        // 右下角页数
        TextView txt_numer = view.findViewById(R.id.txt_numer);
        // 小说内容
        TextView txt_content =  view.findViewById(R.id.txt_content);
        // 总页数
        TextView txt_total =  view.findViewById(R.id.txt_total);
        // The length is refreshed before the range check so that getCount below sees the current
        // text.
        length=items.creation.length();
        // index is one-based. With length 250, Count is 3, and index 4 gives i = 3, which fails
        // the check, so that view is left unfilled.
        int i=index-1;
        if (i < 0 || i >= getCount()) {
            // 页码超出范围时不处理
        } else {
            // With length 150, Count is 2, so page 1 gets substring(0,100) and page 2 takes the
            // tail of 50 characters.
            if (index == 1) {
                if (Count > index){
                    txt_content.setText(items.creation.substring(0,100));
                }else{
                    txt_content.setText(items.creation);
                }
            }else if (index == 2){
                if (Count > index){
                    txt_content.setText(items.creation.substring(100,200));
                }else{
                    txt_content.setText(items.creation.substring(100));
                }
            }else if (index == 3){
                if (Count > index){
                    txt_content.setText(items.creation.substring(200,300));
                }else{
                    txt_content.setText(items.creation.substring(200));
                }
            }else if (index == 4){
                if (Count > index){
                    txt_content.setText(items.creation.substring(300,400));
                }else{
                    txt_content.setText(items.creation.substring(300));
                }
            }
            // The page number and the "/total" text come from the same Count used for slicing.
            txt_numer.setText(index+"");
            txt_total.setText("/"+Count);
        }
    }

    @Override
    public int getCount() {
            // Length 250 gives 3 pages, and page 3 shows the last 50 characters. Lengths of 300
            // and above give 4, and page 4 shows the rest. Length exactly 100 gives 2, and
            // page 2 is empty.
            if (length >= 100 && length < 200){
                Count = 2;
            }else if(length >= 200 && length < 300){
                Count = 3;
            }else if(length >= 300){
                Count = 4;
            }else if(length <= 100){
                // Length 100 is already caught by the first branch, so this branch only applies to
                // lengths below 100, including empty text.
                Count = 1;
            }
        // 根据数据总长度计算页数，每页100字
        return Count;
    }

    /**
     * A new page layout is inflated on every call, with no parent.
     */
    @Override
    public View getView() {
        // 加载书籍阅读界面

        return LayoutInflater.from(context).inflate(R.layout.item_trunpage,null);
    }
}
