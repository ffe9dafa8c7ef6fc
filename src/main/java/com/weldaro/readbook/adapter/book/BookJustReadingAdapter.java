/*
 * Lists audio items that are being read now, each with a play-count label and a title shown either
 * as a plain label or as a marquee. The bean's play, pause and first flags pick the look. A
 * playing item shows a GIF, a paused item shows a static icon, and an idle item shows the plain
 * name. The marquee is started, paused, resumed or reset to match. clearPlayState resets another
 * item's flags and refreshes rows for convert to redraw, and row clicks reach the registered
 * OnAudioClickListener.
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
import com.weldaro.readbook.bean.book.BookJustReadingBean;
import com.weldaro.readbook.listener.OnAudioClickListener;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.MarqueeTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BookJustReadingAdapter extends BaseQuickAdapter<BookJustReadingBean.DataBean.AudiosBean, BaseViewHolder> implements LoadMoreModule {

    private OnAudioClickListener audioClickListener;

    public BookJustReadingAdapter(List<BookJustReadingBean.DataBean.AudiosBean> list) {
        super(R.layout.item_book_just_reading, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookJustReadingBean.DataBean.AudiosBean bean) {
        final View view = helper.itemView;
        final int position = helper.getLayoutPosition();
        final GifImageView ivG = helper.getView(R.id.iv_g);
        final AppCompatImageView ivS = helper.getView(R.id.iv_s);
        final MarqueeTextView tvMarquee = helper.getView(R.id.tv_marquee);
        final AppCompatTextView tvName = helper.getView(R.id.tv_name);
        final AppCompatTextView tvListen = helper.getView(R.id.tv_listen);

        // An empty name skips all state handling, so a recycled row keeps its old title and icons;
        // only the play count and the click handler are refreshed.
        if (!TextUtils.isEmpty(bean.getName())) {
            tvMarquee.setText(bean.getName());

            if (bean.isPlay()) {
                ViewUtil.visible(ivG);// 显示gif
                ViewUtil.invisible(ivS);
                ViewUtil.gone(tvName);
                ViewUtil.visible(tvMarquee);

                // Playing from the start begins a new scroll over the whole audio: getAudioTime()
                // 45 gives a duration of 45000.
                if (bean.isFirst() || bean.getStartTime().equals("00:00")) {
                    // 开始播放，未滚动
                    tvMarquee.setScrollDuration(1000 * bean.getAudioTime());// 设置滚动时长
                    tvMarquee.setFirst(false);
                    tvMarquee.setPause(false);
                    tvMarquee.startScroll();
                } else {
                    // 仅暂停进程，未滚动
                    tvMarquee.setFirst(false);
                    // Setting setPause(false) before the argument-less pauseOrResumeScroll is what
                    // makes it resume here; the paused branch sets true.
                    tvMarquee.setPause(false);
                    // 恢复滚动
                    tvMarquee.pauseOrResumeScroll();
                }

            } else if (bean.isPause()) {
                ViewUtil.invisible(ivG);
                ViewUtil.visible(ivS);// 显示静态图
                ViewUtil.gone(tvName);
                ViewUtil.visible(tvMarquee);

                // 暂停进程并滚动
                tvMarquee.setFirst(false);
                tvMarquee.setPause(true);
                // 暂停滚动
                tvMarquee.pauseOrResumeScroll();
            } else {
                ViewUtil.gone(ivG);
                ViewUtil.gone(ivS);
                ViewUtil.visible(tvName);//显示静态标识
                ViewUtil.gone(tvMarquee);

                // The hidden marquee is marked as first again; stopScroll runs only when the bean
                // is first, as clearPlayState leaves the beans it resets.
                tvMarquee.setFirst(true);
                tvMarquee.setPause(false);
                // 没有滚动，不处理
                if (bean.isFirst()) {
                    // 重置滚动
                    tvMarquee.stopScroll();
                }

                tvName.setText(bean.getName());
            }
        }

        // The play count is written for every row, whatever its name or state.
        tvListen.setText(String.valueOf(bean.getPlayAmt()));

        // The index passed on is the bound layout position minus the header count.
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
        List<BookJustReadingBean.DataBean.AudiosBean> list = getData();

        for (int i = 0; i < list.size(); i++) {
            if (i == exceptionPosition) {
                notifyItemChanged(exceptionPosition);
                continue;
            }

            BookJustReadingBean.DataBean.AudiosBean b = list.get(i);
            // The first other bean found playing, paused, scrolled or out of its first state is
            // reset and notified, and then the loop ends.
            if (b.isPlay() || b.isPause() || !b.isFirst() || b.getStartX() > 0) {
                b.setPlay(false);
                b.setPause(false);
                // 重置滚动
                b.setFirst(true);
                b.setStartX(0);
                notifyItemChanged(i);
                // If the kept index lies past i, the break would skip it, so it is refreshed here;
                // an index of 0 was already refreshed on the first pass.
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
