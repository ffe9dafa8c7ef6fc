/*
 * Follows the share path from the home screen's reading tab. The only e-book row opens book
 * detail, the top-right button opens a dialog for thoughts on the book's quote, and its jump
 * button opens a quote card. The card is shared as an image to WeChat Moments and then checked to
 * close. DailyCardTest.recordWeChatRequests catches the WeChat requests.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailShareDialog;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailShareJumpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookShareTest extends AppTestSupport {

    @Test
    public void quoteCardIsBuiltAndSentToWeChat() {
        // from the home screen, whose init data names the sharing student
        StudentActivity home = StudentHomeTest.openHome(1001);
        RecyclerView eBooks = home.findViewById(R.id.rv_ebook);
        waitFor("the reading tab's e-books", () -> eBooks.getChildCount() == 1);
        ReadingTest.pauseAsAUser();
        eBooks.getChildAt(0).findViewById(R.id.cl_stu_book).performClick();
        // The detail screen is built from the intent the home screen recorded, so it gets the same
        // extras a real tap gives.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        FragmentManager fm = detail.getSupportFragmentManager();
        detail.findViewById(R.id.v_top_right).performClick();
        waitFor("the book's quote", () -> fm.findFragmentByTag(BookDetailShareJumpDialog.TAG) != null
                && ShadowLog.getLogsForTag("readbook").stream().anyMatch(l -> l.msg.startsWith("Get书籍详情分享精选句子成功")));
        View jump = fm.findFragmentByTag(BookDetailShareJumpDialog.TAG).requireView();

        // Confirming with an empty thoughts field is refused with a toast.
        jump.findViewById(R.id.btn_confirm).performClick(); // no thoughts typed
        assertEquals("Write your thoughts first", BookDetailTest.latestToast());
        jump.findViewById(R.id.btn_jump).performClick();
        waitFor("the quote card", () -> fm.findFragmentByTag(BookDetailShareDialog.TAG) != null);
        View card = fm.findFragmentByTag(BookDetailShareDialog.TAG).requireView();
        assertEquals("真正重要的东西，用眼睛是看不见的。", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("—《小王子》", ((TextView) card.findViewById(R.id.tv_book)).getText().toString());
        assertEquals("王小明", ((TextView) card.findViewById(R.id.tv_user)).getText().toString());

        // The WeChat handle is swapped before the Moments button is clicked; the request is read
        // with no wait, so the send happens within the click.
        List<BaseReq> sent = DailyCardTest.recordWeChatRequests(BookDetailShareDialog.class);
        card.findViewById(R.id.v_wx_moment).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The card image is written to a file and sent by path; a non-empty file shows the card
        // was rendered.
        String image = ((WXImageObject) req.message.mediaObject).imagePath;
        assertTrue(new File(image).length() > 0);
        waitFor("the card to close", () -> fm.findFragmentByTag(BookDetailShareDialog.TAG) == null);
        assertNull(fm.findFragmentByTag(BookDetailShareDialog.TAG));
    }
}
