/*
 * Receives WeChat payment result callbacks. initView and onNewIntent hand the current intent to an
 * IWXAPI built with Constants.APP_ID, and the SDK then calls onResp with this activity as handler.
 * For pay responses, onResp turns the error code into a result and shows a toast on cancel or
 * failure. It then reports the result to the callback registered in WXPayHelper and closes the
 * screen.
 */
package app.zalletix.wutela.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import app.zalletix.core.Constants;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.wutela.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 微信支付结果回调   
 */
public class WXPayEntryActivity extends RealBaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI m_WXApi;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_wxpay_entry, R.layout.title_default);
	}

	@Override
	public void initView() {
		context = this;
		// Created here rather than in a field initializer; onNewIntent reuses it, so initView must
		// have run first.
		m_WXApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		boolean handleInInitView = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG,"handleInInitView:"+handleInInitView);
	}

    @Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        // Replaces the stored intent so getIntent on the next line returns the new callback, not
        // the one that started the activity.
        setIntent(intent);  
        boolean handleInInitView = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG,"handleInInitView:"+handleInInitView);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wxpay_entry, menu);
		return true;
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp p_BaseResp) {
		Log.e(TAG,"payEntry errorCode:"+p_BaseResp.errCode+" -- errorStr:"+p_BaseResp.errStr);

		// 5: 微信支付结果
		if (p_BaseResp.getType() == 5) {
			// The result stays 0 on success and for any code other than -2 (cancel) or -1 (error);
			// for example, errCode 0 reports 0.
			int m_PayResult = 0;
			if (p_BaseResp.errCode == -2) { //取消信息
				ToastUtil.showToast(context, "您取消了支付");
				m_PayResult = -2;
			}

			if (p_BaseResp.errCode == -1) {
				String errMsg = StringUtils.isEmpty(p_BaseResp.errStr) ? "微信登录错误，请重新登录"
						: p_BaseResp.errStr;
				ToastUtil.showToast(context,"支付失败:" + errMsg);
				m_PayResult = -1;
			}

			IPayCallBack m_IPayCallBack = WXPayHelper.getIPayCallBack();
			if (m_IPayCallBack != null) {
				m_IPayCallBack.payCallBack(m_PayResult);
			}
			finishAnimation();
		}
	}
}
