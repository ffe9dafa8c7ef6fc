/*
 * Collects a four-character code through an AppCompatEditText with its cursor hidden, and shows
 * each character in one of four ShapeTextView boxes. Each edit is moved from the EditText into a
 * buffer at once, so the field stays empty and the buffer holds the code. The delete key removes
 * characters from the buffer's end. A registered InputCompleteListener is told when the fourth
 * character arrives and each time one is deleted, and getEditContent returns the buffer as text.
 */
package com.weldaro.readbook.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;

/**
 * 自定义验证码输入
 */

public class SecurityCodeView extends RelativeLayout {

    private AppCompatEditText et;
    private ShapeTextView[] tvs;
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Tracks the buffer length, set by the text watcher and the delete handler; onKeyDelete uses
     * it as the end index of the character to remove.
     */
    private int count = 4;//只能输入四位
    /**
     * Copy of the buffer taken after each change; it stays null until the first input or clear.
     */
    private String inputContent;

    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array must exist before the four boxes are looked up; the view ids fill slots 0 to 3
        // in order.
        this.tvs = new ShapeTextView[count];
        View root = inflate(context, R.layout.layout_security_code, this);
        et = root.findViewById(R.id.et);
        tvs[0] = root.findViewById(R.id.tv_1);
        tvs[1] = root.findViewById(R.id.tv_2);
        tvs[2] = root.findViewById(R.id.tv_3);
        tvs[3] = root.findViewById(R.id.tv_4);
        et.setCursorVisible(false);//设置输入框中的光标不可见
        et.requestFocus();//请求焦点
        setListener();
    }

    /**
     * 设置文本输入监听
     */
    private void setListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field below fires this watcher again with empty text, and this
                // check ends that nested call.
                if (!s.toString().equals("")) {
                    if (stringBuffer.length() > 3) {
                        //输入第五个内容清空EditText，否则最后有残留数据
                        et.setText("");
                        return;
                    }
                    // Only the room left is taken: with "12" held and "345" pasted, 4 - 2 = 2
                    // characters, "34", are appended.
                    stringBuffer.append(s, 0, Math.min(s.length(), 4 - stringBuffer.length()));
                    et.setText("");
                    count = stringBuffer.length();
                    inputContent = stringBuffer.toString();
                    // Once the buffer holds four characters, later input returns at the earlier
                    // check, so this fires again only after a delete.
                    if (stringBuffer.length() == 4 && inputCompleteListener != null) {
                        inputCompleteListener.inputComplete();
                    }
                    if (stringBuffer.length() == inputContent.length()) {
                        // Rewrites every filled box from the start; boxes past the buffer length
                        // are blanked by onKeyDelete and clearEditText, not here.
                        for (int i = 0; i < stringBuffer.length(); i++) {
                            tvs[i].setText(String.valueOf(inputContent.charAt(i)));
                        }
                    }

                }
            }
        });
        // Only the press of the delete key is consumed; its release and all other keys go on to
        // the EditText.
        et.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                onKeyDelete();
                return true;
            }
            return false;
        });
    }

    /**
     * 删除事件实现方法
     */
    public boolean onKeyDelete() {
        // With count at 0 nothing is removed; count is set to 4 and true is returned, the only
        // path that returns true. The key listener ignores this result.
        if (count == 0) {
            count = 4;
            return true;
        }
        if (stringBuffer.length() > 0) {
            // Removes the character at count - 1: with "123" and count 3, "3" goes and box index 2
            // is blanked below.
            stringBuffer.delete(count - 1, count);
            count--;
            inputContent = stringBuffer.toString();
            //把之前的变为空，否则影响下面的判断
            tvs[stringBuffer.length()].setText("");
            if (inputCompleteListener != null) {
                inputCompleteListener.deleteContent(true);
            }
        }
        return false;
    }


    /**
     * 清除EditText内容
     */
    public void clearEditText() {
        // Empties the buffer and every box, but leaves count and the EditText as they are and
        // calls no listener.
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setText("");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public AppCompatEditText getEt() {
        return et;
    }

    /**
     * 输入完成
     */
    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Null until the first character is typed or clearEditText runs.
     */
    public String getEditContent() {
        return inputContent;
    }
}
