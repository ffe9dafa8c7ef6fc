/*
 * Tests the teacher's class management screen, reached from the teacher home's student preview.
 * Server state is read back from server.records("students"), where a student's classId shows which
 * class the student belongs to. One test checks the list, the report URL, and a removal confirmed
 * through an AlertDialog. The other switches into a student preview, which replaces the token and
 * user type in App, and checks that exiting restores the teacher's values.
 */
package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.auth0.android.jwt.JWT;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.teacher.ClassManageActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.TeacherLookStudentDialog;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassManageTest extends TeacherSupport {

    /**
     * Opens the screen through the home's preview entry and returns once the list adapter reports
     * two students.
     */
    private static ClassManageActivity openClassManage() {
        TeacherActivity home = openTeacherHome();
        home.findViewById(R.id.ll_student_preview).performClick();
        ClassManageActivity manage = open(ClassManageActivity.class, nextStartedActivity());
        RecyclerView list = manage.findViewById(R.id.rv);
        waitFor("the class's students", () -> list.getAdapter().getItemCount() == 2);
        return manage;
    }

    /**
     * Scans the students records for studentId and returns its classId, or -1 when no record
     * matches. A value of 0 is a real result here and marks a removed student.
     */
    private static long classOf(long studentId) {
        for (int i = 0; i < server.records("students").size(); i++) {
            JsonObject student = server.records("students").get(i).getAsJsonObject();
            if (student.get("id").getAsLong() == studentId) {
                return student.get("classId").getAsLong();
            }
        }
        return -1;
    }

    /** The students with their PINs, a student's report address, and removing a student. */
    @Test
    public void studentsAreListedReportedAndRemoved() {
        ClassManageActivity manage = openClassManage();
        RecyclerView list = manage.findViewById(R.id.rv);
        assertEquals("王小明", text(row(list, 0), R.id.tv));
        assertEquals("1234", text(row(list, 0), R.id.tv_progress_s));
        // The top-right text must contain the class code 300101.
        assertTrue(text(manage.findViewById(R.id.layout_top), R.id.tv_top_right).contains("300101"));

        row(list, 0).findViewById(R.id.iv_report).performClick();
        Intent report = nextStartedActivity();
        BridgeWebView wv = webView(open(WebActivity.class, report).getWindow().getDecorView());
        // The report URL puts the student's id and name in the query of the page's hash route.
        assertEquals(server.baseUrl() + "/lite/index.html#/teacher/student/report/list?reportStudentId=1001&studentName=王小明",
                shadowOf(wv).getLastLoadedUrl());

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        // The delete tap opens an AlertDialog, taken as the latest dialog; only its positive
        // button sends the removal.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On the server, removal sets classId to 0 for student 1002, while 1001 keeps class 101;
        // the list then reloads to one row.
        waitFor("the removal", () -> classOf(1002) == 0);
        waitFor("the reloaded list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(101, classOf(1001));
    }

    /** The teacher previews as a student, then exits back with the teacher's token. */
    @Test
    public void previewAsStudentAndExitBack() {
        ClassManageActivity manage = openClassManage();
        // The teacher's token is saved before the switch so the exit can be compared against it.
        String teacherJwt = App.getApp().getTeacherJwt();
        row(manage.findViewById(R.id.rv), 0).findViewById(R.id.iv_student).performClick();
        Intent next = nextStartedActivity();
        assertTrue(next.toString(), next.getBooleanExtra("intent_is_teacher_to_student", false));
        // During the preview the user type is 1 and the JWT's uid claim is "1001"; after exit the
        // type is back to 2.
        assertEquals(1, App.getApp().getUserType());
        assertEquals("1001", new JWT(App.getApp().getJwt()).getClaim("uid").asString());

        StudentActivity student = open(StudentActivity.class, next);
        // The preview dialog is fetched by its tag before the exit button is clicked.
        dialog(student, TeacherLookStudentDialog.TAG);
        student.findViewById(R.id.btn_exit).performClick();
        assertEquals(teacherJwt, App.getApp().getJwt());
        // The restored token is checked both in App and under the "jwt" key read through SPUtil.
        assertEquals(teacherJwt, SPUtil.getSP("jwt", ""));
        assertEquals(2, App.getApp().getUserType());
        assertTrue(student.isFinishing());
    }
}
