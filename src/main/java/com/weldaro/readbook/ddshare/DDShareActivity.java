package com.weldaro.readbook.ddshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.weldaro.readbook.databinding.ContentDdshareBinding;

/**
 * Entry activity that DingTalk opens with the result of a sign-in. A granted sign-in leaves its
 * code in Constant.ddCode, which StudentLoginFragment picks up in onResume to log in or bind. The
 * activity closes at once.
 */
public class DDShareActivity extends Activity implements IDDAPIEventHandler {

    private IDDShareApi iddShareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ContentDdshareBinding.inflate(getLayoutInflater()).getRoot());
        iddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
        // handleIntent returns false when the intent carries no DingTalk message; nothing will be
        // called back then, so the activity closes here.
        if (!iddShareApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!iddShareApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful sign-in answer carries a code; a cancelled or denied one leaves
        // ddCode as it was.
        if (baseResp instanceof SendAuth.Resp
                && baseResp.mErrCode == BaseResp.ErrCode.ERR_OK) {
            Constant.ddCode = ((SendAuth.Resp) baseResp).code;
        }
        finish();
    }
}
