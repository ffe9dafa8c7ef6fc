package com.weldaro.readbook.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weldaro.readbook.databinding.LayoutExpandViewBinding;

/**
 * Text block that shows at most COLLAPSED_LINES lines of its content. When the content is longer,
 * the "more" row (cl_more) shows below it and a tap on that row switches between the whole text
 * and the short form; its arrow (iv_more) turns over while expanded. The children come from
 * layout_expand_view, stacked vertically.
 */
public class ExpandView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final LayoutExpandViewBinding binding;
    private boolean isExpand;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutExpandViewBinding.inflate(LayoutInflater.from(context), this);
        binding.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        binding.clMore.setOnClickListener(v -> {
            isExpand = !isExpand;
            showState();
        });
    }

    /**
     * Shows new content collapsed. The "more" row shows only once the text has been laid out and
     * needs more than COLLAPSED_LINES lines.
     */
    public void setContent(String content) {
        isExpand = false;
        binding.tvContent.setMaxLines(Integer.MAX_VALUE);
        binding.tvContent.setText(content);
        binding.clMore.setVisibility(View.GONE);
        binding.tvContent.post(() -> {
            if (binding.tvContent.getLineCount() > COLLAPSED_LINES) {
                binding.clMore.setVisibility(View.VISIBLE);
            }
            showState();
        });
    }

    private void showState() {
        binding.tvContent.setMaxLines(isExpand ? Integer.MAX_VALUE : COLLAPSED_LINES);
        binding.ivMore.setRotation(isExpand ? 180 : 0);
    }
}
