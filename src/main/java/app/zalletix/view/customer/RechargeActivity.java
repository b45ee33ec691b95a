/*
 * Hosts one recharge page in fragment_container, chosen by the rechargeType extra: 1 adds a
 * RechargeCardFragment, and 2 adds or reuses an OnlineRechargeFragment. For the online page it
 * also records the chosen account from the Account or accounts extras. Back presses, from the
 * toolbar button or the hardware key, go to the online fragment when one is held. Otherwise the
 * toolbar button closes the activity and the key gets the default back handling.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeActivity extends RealBaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    ImageButton backIv;

    OnlineRechargeFragment onlineRechargeFragment;
    /**
     * Static, so every instance shares it; initView sets it from the accounts extra and onDestroy
     * sets it to 0.
     */
    public static int index = -1;

    /**
     * Stays empty unless an Account extra of zero or more was passed.
     */
    private String Account = "";
    public String getAccount() {
        return Account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard pans the window over the content rather than resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState, R.layout.activity_recharge, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Binding comes first because initToolbar writes to mTitleTv.
        ButterKnife.bind(this);
        super.initView();
        initToolbar();
        backIv= (ImageButton) findViewById(R.id.ibt_back);
        backIv.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        // 1: 充值卡充值，2: 在线充值
        int rechargeType = intent.getIntExtra("rechargeType", 1);
        int qqwAccount = intent.getIntExtra("Account", -1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the page, so none is added again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (rechargeType == 1) {
            if (restored == null) ft.add(R.id.fragment_container, RechargeCardFragment.newInstance());
        } else if (rechargeType == 2) {
            // When Account is given, index is left as it was; otherwise a missing accounts extra
            // gives 0 and a negative one gives -1.
            if(qqwAccount >= 0){
                Account = qqwAccount+"";
            }else{
                int account = intent.getIntExtra("accounts", 0);
                if(account >= 0){
                    index = account;
                }else{
                    index = -1;
                }
            }
            // Reusing the restored fragment keeps back handling routed to the page on screen; the
            // cast assumes the container holds an OnlineRechargeFragment.
            onlineRechargeFragment = restored != null ? (OnlineRechargeFragment) restored : (OnlineRechargeFragment) OnlineRechargeFragment.newInstance();
            if (restored == null) ft.add(R.id.fragment_container, onlineRechargeFragment);
        }
        // Committed for every type; a type other than 1 or 2 adds nothing.
        ft.commit();
        setFirstLoading(false);
        bindEvent();

    }

    private void initToolbar() {
        mTitleTv.setText(R.string.online_recharge_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        index = 0;
        ButterKnife.unbind(this);
    }

    private void bindEvent() {
        // throttleFirst lets one tap through per second and drops the rest.
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //调用fragment中的回退按钮，没有自己在退
                        if(onlineRechargeFragment != null){
                            onlineRechargeFragment.onKeyCondeBack();
                        }else{
                            finishAnimation();
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled here; repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //返回键调用fragment的返回
            if(onlineRechargeFragment != null){
                onlineRechargeFragment.onKeyCondeBack();
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
