package com.weldaro.readbook.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldaro.readbook.bean.wx.WxBean;
import com.weldaro.readbook.config.Constants;

/**
 * Entry activity that WeChat opens with the result of a share or sign-in. The result is passed on
 * as the broadcast Constants.ACTION_WX with a WxBean under "intent_bean": type is the command of
 * the response (1 sign-in, 2 share) and errCode WeChat's code (0 done, -2 cancelled, -4 denied).
 * The activity shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // handleIntent returns false when the intent carries no WeChat message; nothing will be
        // called back then, so the activity closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WxBean wxBean = new WxBean();
        wxBean.setType(baseResp.getType());
        wxBean.setErrCode(baseResp.errCode);
        Intent intent = new Intent(Constants.ACTION_WX);
        intent.putExtra("intent_bean", wxBean);
        sendBroadcast(intent);
        finish();
    }
}
