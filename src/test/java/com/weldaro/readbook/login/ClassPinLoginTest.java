/*
 * Logs a student in by class number and PIN. An unknown class number shows an error, and a known
 * one opens the class's student list. Tapping a student opens the PIN dialog, where a wrong PIN
 * gives a notice and the right one starts the student home and finishes both login screens. The
 * accepted class number is also kept in shared preferences.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.StudentLoginClassActivity;
import com.weldaro.readbook.ui.activity.login.StudentLoginPinActivity;
import com.weldaro.readbook.ui.fragment.dialog.PinDialog;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.view.SecurityCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassPinLoginTest extends LoginTestSupport {

    @Test
    public void classNumberThenStudentAndPinLogIn() {
        pickMoreLogin(R.id.v_pin);
        StudentLoginClassActivity classScreen = open(StudentLoginClassActivity.class, started(StudentLoginClassActivity.class));
        EditText classNumber = classScreen.findViewById(R.id.et_account);
        classNumber.setText("999999999");
        classScreen.findViewById(R.id.btn_next).performClick();
        View classError = classScreen.findViewById(R.id.tv_account_error);
        waitFor("the unknown class notice", () -> classError.getVisibility() == View.VISIBLE);

        // Without this pause, the second tap on next would fall inside the double-tap guard and be
        // dropped.
        pause();
        classNumber.setText("300101001");
        classScreen.findViewById(R.id.btn_next).performClick();
        StudentLoginPinActivity pinScreen = open(StudentLoginPinActivity.class, started(StudentLoginPinActivity.class));
        assertEquals("300101001", SPUtil.getSP("students_number", ""));
        RecyclerView students = pinScreen.findViewById(R.id.rv);
        waitFor("the class's students", () -> students.getAdapter().getItemCount() == 2);
        assertEquals("三年级1班", ((TextView) pinScreen.findViewById(R.id.tv_grade_class)).getText().toString());
        // The list is measured and laid out by hand at 1080 by 1920 so that it creates child
        // views; without that, getChildAt(0) has nothing to click.
        students.measure(0, 0);
        students.layout(0, 0, 1080, 1920);
        students.getChildAt(0).performClick();

        waitFor("the PIN dialog", () -> fragment(pinScreen, PinDialog.class) != null);
        SecurityCodeView pin = fragment(pinScreen, PinDialog.class).getPin();
        type(pin, "4321");
        waitFor("the wrong PIN notice", () -> pinScreen.getString(R.string.login_pin_3).equals(toast()));
        // Four delete key events clear the four wrong digits before the right PIN is typed.
        for (int i = 0; i < 4; i++) {
            pin.getEt().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        type(pin, "1234");

        // started drains every started intent and keeps only the StudentActivity one, so other
        // screens the app opened on the way are skipped.
        started(StudentActivity.class);
        waitFor("the stored session", () -> "1001".equals(SPUtil.getSP("sp_user_id", "")));
        assertTrue(pinScreen.isFinishing() && classScreen.isFinishing());
    }

    /**
     * Sets each digit as the field's whole text, one after another, so the code view sees one new
     * character per change.
     */
    private static void type(SecurityCodeView pin, String digits) {
        for (char digit : digits.toCharArray()) {
            pin.getEt().setText(String.valueOf(digit));
        }
    }
}
