/*
 * Hosts one MainNewFragment built from the intent's storeId, TemplateId and title. It exposes
 * setTitle and setShareBean so the header can be filled in once page data arrives. The share
 * button works only after setShareBean has built mShareBean.
 */
package app.zalletix.view.customerPager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.newIndex.model.HomeTemplateModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

/**
 * 自定义模板页：一个 MainNewFragment 显示模板 TemplateId 的模块，标题与分享信息由页面数据给出
 */
public class CustomerPageActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitleTv;
    private View mShareIv;
    private ShareBean mShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_customer_page, 0);
    }

    @Override
    public void initView() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        mShareIv = findViewById(R.id.iv_share);
        mShareIv.setOnClickListener(this);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        setTitle(title);

        HomeTemplateModel model = new HomeTemplateModel();
        // storeId and TemplateId default to 0 when the extras are missing.
        model.setStoreId(getIntent().getIntExtra("storeId", 0));
        model.setAppHomeTemplateId(getIntent().getIntExtra("TemplateId", 0));
        model.setTitle(title);
        MainNewFragment fragment = new MainNewFragment();
        // The fragment gets its template model before the transaction commits, so it starts with
        // the model already set.
        fragment.setTemplateModel(model, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.customer_page_content, fragment).commit();
    }

    /**
     * Overloads Activity.setTitle for String arguments; an empty title is ignored, so an earlier
     * one stays on screen.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    /**
     * 页面数据返回后可分享：标题、简介、logo
     */
    public void setShareBean(String title, String introduction, String imgUrl) {
        mShareBean = new ShareBean();
        mShareBean.setTitle(title);
        mShareBean.setContent(introduction);
        mShareBean.setImageDesc(imgUrl);
        // This is the only place the share button is made visible.
        mShareIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                // Taps before setShareBean has run do nothing.
                if (mShareBean != null) {
                    ShareCenter.getInstance().share(this, mShareBean, SharePlatformCenter.getSharePlatform(mShareBean), new DefaultShareDialog(this), null);
                }
                break;
        }
    }
}
