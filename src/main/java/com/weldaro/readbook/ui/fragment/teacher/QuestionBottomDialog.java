package com.weldaro.readbook.ui.fragment.teacher;

import android.content.Context;

import com.weldaro.readbook.ui.fragment.dialog.BottomViewQuestionDialog;
import com.weldaro.readbook.utils.SPUtils;

/**
 * Question preview under its older name: shows the questions of the book the caller saved last
 * ("bookId", "bookimg_task", "book_task_name", "bookauthor_task").
 */
public class QuestionBottomDialog extends BottomViewQuestionDialog {

    public QuestionBottomDialog() {
    }

    public QuestionBottomDialog(Context context) {
        setArguments(BottomViewQuestionDialog.newInstance(
                Integer.parseInt(SPUtils.getString(context, "bookId", "0")),
                SPUtils.getString(context, "bookimg_task", ""),
                SPUtils.getString(context, "book_task_name", ""),
                SPUtils.getString(context, "bookauthor_task", "")).getArguments());
    }
}
