/*
 * Shows an about page for the app in a WebView, under a title built from the app name. Before
 * loading, it makes sure customer data is present and builds the page URL from the H5 base URL,
 * the app version and the store identifiers. The back button closes the screen.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class AboutActivity extends RealBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	onCreate(savedInstanceState, R.layout.activity_about, R.layout.title_default);

    }

    @Override
	public void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("关于" + getString(R.string.app_name));
		title.setTextSize(20);

		ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
		backBtn.setOnClickListener(this);
		WebView aboutMe=(WebView) findViewById(R.id.wv_about_me);
		// Mixed-content mode only exists from API 21. Here it lets the about page load http images
		// inside an https page, but no http scripts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Android 版本变化: 5.0
			aboutMe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
        // When nobody is logged in, the stored customer is loaded so the check below can see it.
        if (!Constants.hasLogined()) {
            Constants.getCustomer(this);
        }
        // The page is loaded only when a customer with a guide bean exists; otherwise the WebView
        // stays empty.
        if (Constants.cust != null && Constants.cust.getGuideBean() != null) {
            try {
				String url;
                String moreStoreId = Constants.getMoreStoreId();
				// Without a multi-store id, the URL carries the BUSINESS_ID resource as
				// tmallShopId. With one, tmallShopId is 0 and the moreStoreId and ldyVersion
				// parameters are added.
				if(StringUtils.isEmpty(moreStoreId)){
					url = Constants.getLdyH5Url() + "/aboutUs?version=" + getVersionName() + "&tmallShopId=" + getResources().getString(R.string.BUSINESS_ID);
				}else{
					url = Constants.getLdyH5Url() + "/aboutUs?version="+getVersionName()+"&tmallShopId="+0+"&moreStoreId="+moreStoreId+"&ldyVersion=1.3.9";
				}
		        Debug.d(TAG, "url:" + url);
		        aboutMe.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		setFirstLoading(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ibt_back:// 返回
			finishAnimation();
			break;
		default:
			break;

		}
	}
	
	/**
	 * Delegates to SystemUtil. Because it declares Exception, every caller must handle the
	 * failure.
	 */
	private String getVersionName() throws Exception
	{
	    SystemUtil systemUtil=new SystemUtil();
	    return systemUtil.getVersionName(this);
	}
	
}
