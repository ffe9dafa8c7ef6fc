/*
 * Opens a screen built from the temp layout whose only setup in initView is its title text;
 * startAction launches it with no extras.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;

public class MynoteActivity extends BaseTitleActivity {
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MynoteActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.temp;
    }

    @Override
    public void initView() {
        mTitleTv.setText("我的批注");


    }

}
