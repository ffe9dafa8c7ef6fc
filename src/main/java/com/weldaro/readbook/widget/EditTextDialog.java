/*
 * A bottom sheet with one text box that takes focus and keeps the soft keyboard open while shown;
 * tapping send posts the box's text and the stored index on the default EventBus, then closes the
 * sheet.
 */
package com.weldaro.readbook.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.student.AddDecsEvevt;
import com.weldaro.readbook.ui.fragment.teacher.BaseBottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom input for the description of an answer: the text written is posted as an AddDecsEvevt
 * for the question number set with setIndex.
 */
public class EditTextDialog extends BaseBottomDialog {

    /**
     * Question number carried by each posted event; it stays null if setIndex is not called before
     * send is tapped.
     */
    private String index;

    public static EditTextDialog getInstance() {
        return new EditTextDialog();
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_text;
    }

    @Override
    public void bindView(View view) {
        EditText etDesc = view.findViewById(R.id.et_desc);
        etDesc.requestFocus();
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            EventBus.getDefault().post(new AddDecsEvevt("添加描述", etDesc.getText().toString(), index));
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Set in onStart, once the dialog's window exists, so the keyboard opens with the
            // sheet rather than after a tap on the box.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
