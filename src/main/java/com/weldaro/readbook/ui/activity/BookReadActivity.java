/*
 * Opens a screen built on the temp layout with the title bar's right action and title hidden.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;

public class BookReadActivity extends BaseTitleActivity {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, BookReadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // INVISIBLE keeps both views' space in the toolbar, unlike GONE.
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public int setLayoutId() {
        return R.layout.temp;
    }
}
