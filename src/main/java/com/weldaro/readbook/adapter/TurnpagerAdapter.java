package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerIdeasBean;

/**
 * Pages the same creation text through a BaseAdapter. The count is fixed at 3 positions, and each
 * position plus one is used as the page number.
 */
public class TurnpagerAdapter extends BaseAdapter {

    private static final String TAG = "PageWidgetAdapter1";
    private int count = 0;
    private Context mContext;
    private LayoutInflater inflater ;
    private TextView txt_numer;
    private TextView txt_total;
    private TextView txt_content;
    /**
     * This starts at 1 and getView sets it to the number of 100-character pages in the text, so
     * each page shows its own slice and the last page takes the remaining tail.
     */
    int Count = 1;
    int length;
    final ServerIdeasBean.SharesBean items;

    public TurnpagerAdapter(Context context,ServerIdeasBean.SharesBean items){
        this.mContext = context ;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        count = 3;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0 ;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0 ;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewGroup layout ;
        if(view==null){
            view = inflater.inflate(R.layout.item_trunpage, null) ;
            layout = (ViewGroup) view;
        }else{
            layout = (ViewGroup) view;
        }
        txt_content =  layout.findViewById(R.id.txt_content);
        txt_numer = layout.findViewById(R.id.txt_numer);
        txt_total =  layout.findViewById(R.id.txt_total);

        length=items.creation.length();
        Count = Math.max(1, (length + 99) / 100);
        position = position + 1;
        int i=position-1;
        // BaseAdapter positions run 0 to 2 and are shifted above to pages 1 to 3, which all pass
        // this check.
        if (i < 0 || i >= getCount()) {
            // 页码超出范围时不处理
        } else {
            if (position == 1) {
                if (Count > position){
                    txt_content.setText(items.creation.substring(0,100));
                }else{
                    txt_content.setText(items.creation);
                }
            }else if (position == 2){
                if (Count > position){
                    txt_content.setText(items.creation.substring(100,200));
                }else{
                    // The start index is capped at the text length, so shorter text gives an empty page.
                    txt_content.setText(items.creation.substring(Math.min(100, length)));
                }
            }else if (position == 3){
                if (Count > position){
                    txt_content.setText(items.creation.substring(200,300));
                }else{
                    txt_content.setText(items.creation.substring(Math.min(200, length)));
                }
            }else if (position == 4){
                if (Count > position){
                    txt_content.setText(items.creation.substring(300,400));
                }else{
                    txt_content.setText(items.creation.substring(Math.min(300, length)));
                }
            }
            // The page number shown is the shifted, one-based position.
            txt_numer.setText(position+"");
            txt_total.setText("/"+Count);
        }
        return layout ;
    }

   /**设置第一页内容**/
    private void setFirstPage(ViewGroup layout, int position) {
       txt_content.setText("　　一九二三年八月的一晚，我和平伯同游秦淮河；平伯是初泛，我是重来了。我们雇了一只“七板子”，在夕阳已去，皎月方来的时候，便下了船。于是桨声汩——汩，我们开始领略那晃荡着蔷薇色的历史的秦淮河的滋味了。\n" +
                "　　秦淮河里的船，比北京万甡园，颐和园的船好，比西湖的船好，比扬州瘦西湖的船也好。这几处的船不是觉着笨，就是觉着简陋、局促；都不能引起乘客们的情韵，如秦淮河的船一样。秦淮河的船约略可分为两种：一是大船；一是小船，就是所谓“七板子”。大船舱口阔大，可容二三十人。里面陈设着字画和光");
        txt_numer.setText(String.valueOf(position + 1));
    }

    /**
     * 设置第二页内容
     * */
    private void setSecondPage(ViewGroup layout, int position) {
        txt_content.setText("洁的红木家具，桌上一律嵌着冰凉的大理石面。窗格雕镂颇细，使人起柔腻之感。窗格里映着红色蓝色的玻璃；玻璃上有精致的花纹，也颇悦人目。“七板子”规模虽不及大船，但那淡蓝色的栏杆，空敞的舱，也足系人情思。而最出色处却在它的舱前。舱前是甲板上的一部。上面有弧形的顶，两边用疏疏的栏杆支着。里面通常放着两张藤的躺椅。躺下，可以谈天，可以望远，可以顾盼两岸的河房。大船上也有这个，便在小船上更觉清隽罢了。舱前的顶下，一律悬着灯彩；灯的多少，明暗，彩苏的精粗，艳晦，是不一的。但好歹总还你一个灯彩。这灯彩实在是最能钩人的东西。夜幕垂垂地下来时，大小船上都点起灯火。从两重玻璃里映出那辐射着的黄黄的散光，反晕出一片朦胧的烟霭；透过这烟霭，在黯黯的水波里，又逗起缕缕的明漪。在这薄霭和微漪里，听着那悠然的间歇的桨声，谁能不被引入他的美梦去呢？只愁梦太多了，这些大小船儿如何载得起呀？我们这时模模糊糊的谈着明末的秦淮河的艳迹，如《桃花扇》及《板桥杂记》里所载的。我们真神往了。我们仿佛亲见那时华灯映水，画舫凌波的光景了。于是");
        txt_numer.setText(String.valueOf(position + 1));
    }

    /**
     * 设置第三页内容
     */
    private void setThirdPage(ViewGroup layout, int position) {
        txt_content.setText(
                "我们的船便成了历史的重载了。我们终于恍然秦淮河的船所以雅丽过于他处，而又有奇异的吸引力的，实在是许多历史的影象使然了。");
        txt_numer.setText(String.valueOf(position + 1));
    }

}
