/*
 * Signs in teacher 501, finds a book by title on the search screen, and walks the bottom dialogs
 * that a tap on a result opens: the menu, the question preview and the publish form. The form is
 * submitted three times. With nothing chosen it shows question_31, with only an end date it shows
 * question_32, and with a class chosen it creates a task. The new task is read as the third record
 * of server.records("tasks"), and its class, book and end date are compared.
 */
package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.search.SearchActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomMenuDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomPublishTaskDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomViewQuestionDialog;
import com.weldaro.readbook.ui.fragment.dialog.PublishClassesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest extends TeacherSupport {

    /** A found book's questions are previewed and its reading task published to a chosen class. */
    @Test
    public void bookTaskIsPublishedToTheChosenClass() {
        signInTeacher(501);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.et);
        query.setText("小王子");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitFor("the found book", () -> results.getAdapter().getItemCount() > 0);
        row(results, 0).performClick();
        pause();
        View menu = dialog(search, BottomMenuDialog.TAG).getView();
        // The three menu labels are joined into one string, so a single assertion checks all of
        // them in order.
        assertEquals("Book details / View questions / Publish task",
                text(menu, R.id.tv_1) + " / " + text(menu, R.id.tv_2) + " / " + text(menu, R.id.tv_3));
        // The second entry opens the question preview, which must list two objective questions for
        // this book.
        menu.findViewById(R.id.tv_2).performClick();
        BottomViewQuestionDialog questions = dialog(search, BottomViewQuestionDialog.TAG);
        RecyclerView questionList = questions.getView().findViewById(R.id.rv);
        waitFor("the objective questions", () -> questionList.getAdapter() != null && questionList.getAdapter().getItemCount() == 2);
        // The preview's btn leads on to the publish form.
        questions.getView().findViewById(R.id.btn).performClick();

        BottomPublishTaskDialog publish = dialog(search, BottomPublishTaskDialog.TAG);
        // Submitting before any choice must fail with question_31.
        publish.getView().findViewById(R.id.tv_yes).performClick();
        assertEquals(search.getString(R.string.question_31), latestToast());
        publish.getView().findViewById(R.id.v_end).performClick();
        // pickDate is given 7, and the date string it returns is later compared with the stored
        // completeTime.
        String end = pickDate(search, 7);
        publish.getView().findViewById(R.id.tv_yes).performClick();
        assertEquals(search.getString(R.string.question_32), latestToast());

        publish.getView().findViewById(R.id.v_class).performClick();
        RecyclerView classes = dialog(search, PublishClassesDialog.TAG).getView().findViewById(R.id.rv);
        // Teacher 501 has exactly one class to choose, and the task records it as classId 102.
        assertEquals(1, classes.getAdapter().getItemCount());
        row(classes, 0).performClick();
        publish.getView().findViewById(R.id.tv_yes).performClick();
        // The condition waits for exactly three task records, so the new task is expected at index
        // 2.
        waitFor("the published task", () -> server.records("tasks").size() == 3);
        JsonObject task = server.records("tasks").get(2).getAsJsonObject();
        assertEquals(102, task.get("classId").getAsLong());
        assertEquals(1, task.get("bookId").getAsLong());
        assertEquals(end, date(task.get("completeTime").getAsLong()));
        waitFor("the confirmation", () -> search.getString(R.string.question_34).equals(latestToast()));
    }
}
