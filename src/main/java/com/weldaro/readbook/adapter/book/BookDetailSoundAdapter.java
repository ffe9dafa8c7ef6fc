/*
 * Lists a book's audio tracks, each with a 1-based number, a marquee title and a play button, and
 * drives the marquee from the bean's play, pause and first flags. The owner changes those flags
 * and calls clearPlayState with the index of the active track. The notifyItemChanged calls this
 * makes rebind rows through convert, which starts, pauses, resumes or resets the scroll. Row
 * clicks go to the registered OnAudioClickListener.
 */
package com.weldaro.readbook.adapter.book;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.book.BookDetailSoundBean;
import com.weldaro.readbook.listener.OnAudioClickListener;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class BookDetailSoundAdapter extends BaseQuickAdapter<BookDetailSoundBean.DataBean.AudiosBean, BaseViewHolder> implements LoadMoreModule {

    private OnAudioClickListener audioClickListener;

    public BookDetailSoundAdapter(List<BookDetailSoundBean.DataBean.AudiosBean> list) {
        super(R.layout.item_book_detail_sound, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetailSoundBean.DataBean.AudiosBean bean) {
        final View view = helper.itemView;
        final int position = helper.getLayoutPosition();
        final AppCompatImageView ivPlaying = helper.getView(R.id.iv_playing);
        final AppCompatTextView tvPosition = helper.getView(R.id.tv_position);
        final MarqueeTextView tvName = helper.getView(R.id.tv);
        final ShapeImageView iv = helper.getView(R.id.iv_play);

        // Layout position 0 is shown as "1"; the number is hidden while the track plays.
        tvPosition.setText(String.valueOf(position+1));

        // With an empty name none of the state handling runs, so a recycled row keeps the title
        // and icons it showed before.
        if (!TextUtils.isEmpty(bean.getName())) {
            tvName.setText(bean.getName());

            if (bean.isPlay()) {
                ViewUtil.visible(ivPlaying);// 显示正在播放
                ViewUtil.invisible(tvPosition);

                // A fresh start, or a start time of "00:00", begins a new scroll over the whole
                // track: getAudioTime() 90 gives a duration of 90000.
                if (bean.isFirst() || bean.getStartTime().equals("00:00")) {
                    // 开始播放，未滚动
                    tvName.setScrollDuration(1000 * bean.getAudioTime());// 设置滚动时长
                    tvName.setFirst(false);
                    tvName.setPause(false);
                    tvName.startScroll();
                } else {
                    // 仅暂停进程，未滚动
                    tvName.setFirst(false);
                    // pauseOrResumeScroll takes no argument, so setPause(false) here, against
                    // setPause(true) in the paused branch, is all that tells the two calls apart.
                    tvName.setPause(false);
                    // 恢复滚动
                    tvName.pauseOrResumeScroll();
                }

                iv.setSelected(true);
            } else if (bean.isPause()) {
                ViewUtil.invisible(ivPlaying);// 不显示正在播放
                ViewUtil.visible(tvPosition);

                // 暂停进程并滚动
                tvName.setFirst(false);
                tvName.setPause(true);
                // 暂停滚动
                tvName.pauseOrResumeScroll();

                iv.setSelected(false);
            } else {
                ViewUtil.invisible(ivPlaying);// 不显示正在播放
                ViewUtil.visible(tvPosition);

                // stopScroll runs only when the bean is first, which clearPlayState sets on every
                // bean it resets.
                tvName.setFirst(true);
                tvName.setPause(false);
                // 没有滚动，不处理
                if (bean.isFirst()) {
                    // 重置滚动
                    tvName.stopScroll();
                }

                iv.setSelected(false);
            }
        }

        // The position is captured at bind time and reduced by the header count, so the listener
        // gets an index into getData().
        view.setOnClickListener(v -> {
            if (audioClickListener != null) {
                audioClickListener.onAudioClick(this, view, position-getHeaderLayoutCount());
            }
        });
    }

    /**
     * 清除其他地方的播放记录，包括状态、滚动位置
     * @param exceptionPosition 排除的位置
     */
    public void clearPlayState(int exceptionPosition) {
        List<BookDetailSoundBean.DataBean.AudiosBean> list = getData();

        for (int i = 0; i < list.size(); i++) {
            if (i == exceptionPosition) {
                notifyItemChanged(exceptionPosition);
                continue;
            }

            BookDetailSoundBean.DataBean.AudiosBean b = list.get(i);
            // A bean is stale if it plays, pauses, has left its first state or has a scroll
            // offset; the first stale bean is reset to idle and the loop stops at break.
            if (b.isPlay() || b.isPause() || !b.isFirst() || b.getStartX() > 0) {
                b.setPlay(false);
                b.setPause(false);
                // 重置滚动
                b.setFirst(true);
                b.setStartX(0);
                notifyItemChanged(i);
                // The break would skip a later exceptionPosition, so it is refreshed here: with
                // exception 3 and track 1 playing, rows 1 and 3 are notified.
                if (exceptionPosition > i && exceptionPosition < list.size()) {
                    notifyItemChanged(exceptionPosition);
                }
                break;
            }
        }
    }

    public void setOnAudioClickListener(OnAudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

}
