package com.weldaro.readbook.comment;

import android.app.Fragment;
import android.os.Bundle;

/**
 * Base of the comment input fragments: newInstance builds one with its arguments, which the
 * fragment reads from args once it is created.
 */
public class CommentBaseFragment extends Fragment {

    protected Bundle args;

    public static CommentBaseFragment newInstance(Class<? extends CommentBaseFragment> clazz, Bundle args) {
        CommentBaseFragment fragment;
        try {
            fragment = clazz.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
    }
}
