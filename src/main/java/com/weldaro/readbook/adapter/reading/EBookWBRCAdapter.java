/*
 * Binds e-book records to one card layout that shows the cover, the name and a level badge whose
 * frame image is picked from the book level. Taps on the card container are registered as child
 * clicks, so the hosting screen decides what opening a book does.
 */
package com.weldaro.readbook.adapter.reading;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.home.EBookHomeCoursesBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class EBookWBRCAdapter extends BaseQuickAdapter<EBookHomeCoursesBean.EBooksBean, BaseViewHolder> {

    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;
    /**
     * Frame images for levels 1 to 5 in order, so a level's frame sits at index level minus one.
     */
    private int[] levelPicId = {R.drawable.ic_level_1, R.drawable.ic_level_2, R.drawable.ic_level_3, R.drawable.ic_level_4, R.drawable.ic_level_5};

    public EBookWBRCAdapter(List<EBookHomeCoursesBean.EBooksBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_student_ebook, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        addChildClickViewIds(R.id.cl_stu_book);
    }

    @Override
    protected void convert(BaseViewHolder holder, EBookHomeCoursesBean.EBooksBean item) {
        ShapeImageView ivBook = holder.getView(R.id.iv_book);//封面
        AppCompatImageView ivLevelImg = holder.getView(R.id.iv_level_img);//当前level背景框
        AppCompatTextView tvLevelNum = holder.getView(R.id.tv_level_num);//level
        AppCompatTextView tvBookName = holder.getView(R.id.tv_book_name);//书籍名
        if (item != null) {
            // An empty name or cover URL is skipped, so that view keeps whatever it was last bound
            // to.
            if (!"".equals(item.getBookName())) tvBookName.setText(item.getBookName());
            if (!"".equals(item.getBookCover()))
                ivBook.showRoundCorner(activity, glideRequest, item.getBookCover(), R.dimen.x16);
            // Levels 1 to 4 map directly, e.g. level 3 reads index 2; level 5 and above all use
            // the last frame, e.g. level 7 reads index 4; levels 0 or below set no image.
            if(item.getBookLevel() > 0 && item.getBookLevel() < 5 ){
                ivLevelImg.setImageResource(levelPicId[item.getBookLevel() -1]);
            }else{
                if(item.getBookLevel() > 4){
                    ivLevelImg.setImageResource(levelPicId[4]);
                }
            }
            // The text always shows the raw level, even above 5 where the frame stops changing.
            tvLevelNum.setText("Level " + item.getBookLevel());

        }
    }
}
