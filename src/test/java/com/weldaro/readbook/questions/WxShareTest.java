/*
 * Checks two share paths from the student's list of own shares, with the WeChat SDK present but no
 * WeChat to receive them. The SDK's log is captured into sdkLog, and a message starting with
 * sendReq is taken as proof that a request reached the SDK. The first test saves the answer card
 * as a JPEG, then plays WeChat's reply into WXEntryActivity and reads the result the app
 * broadcasts. The second sends a read-aloud track as a link from the share sheet.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.mm.opensdk.utils.Log;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.wx.WxBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.share.WxShareActivity;
import com.weldaro.readbook.ui.fragment.dialog.WxShareDialog;
import com.weldaro.readbook.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WxShareTest extends QuestionsTestSupport {

    /**
     * Collects messages from every SDK log level, but only once a test has installed its logger.
     */
    private final List<String> sdkLog = new ArrayList<>();

    @After
    public void sdkLogOff() {
        // The SDK logger is static, so it is unset to stop later tests from writing into this
        // instance's list.
        Log.setLogImpl(null);
    }

    @Test
    public void sharesMyAnswerCardToWeChatAndHearsItsReply() {
        Log.setLogImpl(new ILog() {
            @Override public void v(String tag, String msg) { sdkLog.add(msg); }
            @Override public void d(String tag, String msg) { sdkLog.add(msg); }
            @Override public void i(String tag, String msg) { sdkLog.add(msg); }
            @Override public void w(String tag, String msg) { sdkLog.add(msg); }
            @Override public void e(String tag, String msg) { sdkLog.add(msg); }
        });
        StudentActivity home = startAsStudent(1001);
        RecyclerView list = myShares(home, 1);
        click(row(list, 1).findViewById(R.id.ll_share));

        WxShareActivity card = open(nextStartedActivity(), WxShareActivity.class);
        assertEquals("王小明", text(card.getWindow().getDecorView(), R.id.tv_user));
        assertEquals("驯养就是建立联系，彼此需要。", text(card.getWindow().getDecorView(), R.id.tv_content));
        File folder = new File(Constants.FOLDER_HY_SHARE);
        // The folder may not exist before the first share, and then it counts as empty.
        int before = folder.isDirectory() ? folder.list().length : 0;
        click(card.findViewById(R.id.v_wx));
        // The card is saved as a picture and handed to the WeChat SDK, which finds no WeChat here.
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(before + 1, saved.length);
        // The captured log is the failure message, so a miss shows what the SDK reported.
        assertTrue(sdkLog.toString(), sdkLog.stream().anyMatch(m -> m.startsWith("sendReq")));

        // WeChat answers through the app's WXEntryActivity (sent here as WeChat sends it, with
        // the SDK's own channel and WeChat's token), which passes the result on.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Sends the bundle as an intent aimed at the app's WXEntryActivity, which
        // nextStartedActivity then picks up.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        WXEntryActivity entry = open(nextStartedActivity(), WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        Intent result = null;
        // Several broadcasts may have been sent; the last one with the app's WeChat action is
        // taken as the result.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Constants.ACTION_WX.equals(broadcast.getAction())) {
                result = broadcast;
            }
        }
        assertNotNull(sdkLog.toString(), result);
        WxBean bean = (WxBean) result.getSerializableExtra("intent_bean");
        // The bean carries the response's type and error code; 0 matches the errCode set above.
        assertEquals(2, bean.getType());
        assertEquals(0, bean.getErrCode());
    }

    @Test
    public void sharesAReadAloudTrackAsALinkThroughTheShareSheet() {
        Log.setLogImpl(new ILog() {
            @Override public void v(String tag, String msg) { sdkLog.add(msg); }
            @Override public void d(String tag, String msg) { sdkLog.add(msg); }
            @Override public void i(String tag, String msg) { sdkLog.add(msg); }
            @Override public void w(String tag, String msg) { sdkLog.add(msg); }
            @Override public void e(String tag, String msg) { sdkLog.add(msg); }
        });
        StudentActivity home = startAsStudent(1002);
        RecyclerView list = myShares(home, 2);
        click(row(list, 1).findViewById(R.id.ll_share));
        // The link share opens a bottom sheet on the home screen instead of a separate card
        // screen.
        WxShareDialog sheet = (WxShareDialog) dialog(home, WxShareDialog.TAG);
        click(sheet.getView().findViewById(R.id.v_wx_moment));
        // The book cover is fetched for the link's picture, then the link goes to the SDK and the sheet closes.
        waitFor("the link sent", () -> sdkLog.stream().anyMatch(m -> m.startsWith("sendReq")));
        // Closing is judged by the sheet fragment no longer being added.
        waitFor("the sheet closed", () -> !sheet.isAdded());
    }
}
