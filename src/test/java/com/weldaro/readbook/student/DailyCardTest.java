/*
 * Checks the daily card dialog on the home screen: its quote, book name and month, sharing it to a
 * WeChat chat through WxShareDialog, and opening its book from the background image.
 * recordWeChatRequests, which BookShareTest also uses, replaces a share dialog's static WeChat
 * handle with a recording proxy, so requests can be checked without WeChat.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.fragment.dialog.InitDialog;
import com.weldaro.readbook.ui.fragment.dialog.WxShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyCardTest extends AppTestSupport {

    /** WeChat can't be reached here: a share dialog's WeChat handle is swapped for one that keeps the requests. */
    static List<BaseReq> recordWeChatRequests(Class<?> shareDialog) {
        // The list is returned at once and filled later, as sendReq calls reach the proxy.
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        try {
            // The field is looked up by the name api on the given class and set with a null
            // target, which requires it to be static.
            Field api = shareDialog.getDeclaredField("api");
            api.setAccessible(true);
            api.set(null, recorder);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once rather than being ignored.
            throw new AssertionError(e);
        }
        return sent;
    }

    @Test
    public void dailyCardShowsTheQuoteSharesItAndOpensItsBook() {
        StudentActivity home = StudentHomeTest.openHome(1001);
        waitFor("the daily card", () -> home.getSupportFragmentManager().findFragmentByTag(InitDialog.TAG) != null);
        InitDialog card = (InitDialog) home.getSupportFragmentManager().findFragmentByTag(InitDialog.TAG);
        View view = card.requireView();
        assertEquals("真正重要的东西，用眼睛是看不见的。", ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("小王子", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // The month and year show as a two-digit month, a slash and a four-digit year.
        assertEquals("09/2024", ((TextView) view.findViewById(R.id.tv_month_year)).getText().toString());

        view.findViewById(R.id.iv_share).performClick();
        waitFor("the share dialog", () -> home.getSupportFragmentManager().findFragmentByTag(WxShareDialog.TAG) != null);
        WxShareDialog share = (WxShareDialog) home.getSupportFragmentManager().findFragmentByTag(WxShareDialog.TAG);
        // The swap is made after the share dialog appears and before the click that sends.
        List<BaseReq> sent = recordWeChatRequests(WxShareDialog.class);
        share.requireView().findViewById(R.id.v_wx).performClick();
        // Polling allows the send to happen after the click returns.
        waitFor("the request to WeChat", () -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // A chat share uses WXSceneSession, while the quote card in BookShareTest goes to
        // WXSceneTimeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // Tapping the card's background opens book 1's detail screen and dismisses the card.
        view.findViewById(R.id.iv_bg).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("intent_book_id", 0));
        waitFor("the card to close", () -> home.getSupportFragmentManager().findFragmentByTag(InitDialog.TAG) == null);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(InitDialog.TAG));
    }
}
