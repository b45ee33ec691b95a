/*
 * A bottom-anchored, screen-wide dialog lists the supplied payment methods and reports the chosen
 * one to a listener when the pay button is tapped. The constructor stores the list, inflates the
 * layout, binds views, builds the list adapter and both click streams, and then presets the
 * selection from the first method. Row taps and the pay button share mSelectPayMenthod: row taps
 * overwrite it, and the pay button reads it. The context must be a BaseActivity, because both
 * click streams are tied to that activity's lifecycle.
 */
package app.zalletix.sdk.pay.util.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class PayDialog extends Dialog {

    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mExLv;


    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    private View mRoot;
    private Context mContext;
    private List<OnlineRechargeBean.PayMethod> methods = new ArrayList<>();
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;

    /**
     * Holds the pay method code handed to ToPayStart. It stays 2 unless the list has entries, in
     * which case initPayMethods replaces it with the first method's code.
     */
    private int mSelectPayMenthod = 2;
    private ToPayStart toPayStart;

    /**
     * Both fields are assigned before initView, because the adapter built there wraps this exact
     * list.
     */
    public PayDialog(@NonNull Context context,List<OnlineRechargeBean.PayMethod> methods) {
        super(context, R.style.mDialogShowStyle);
        this.mContext = context;
        this.methods = methods;
        initView();
        initPayMethods();
    }

    private void initPayMethods() {
        if (methods != null && !methods.isEmpty()) {
            // Parses the first method's code, so a list whose first entry has code "3" starts with
            // a selection of 3. This matches the row that convert pre-checks.
            mSelectPayMenthod = BaseParser.parseInt(methods.get(0).getPayMethod());
        }
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_normal_dialog);
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog_layout, null);
        setContentView(mRoot);
        // Binding must follow setContentView so that the views exist, and it must precede
        // initContent, which uses mExLv and mPayBtn.
        ButterKnife.bind(this);

        initContent();
        //设置window属性
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The display width is copied into the window attributes, so the dialog spans the full
        // screen width at the bottom.
        p.width = d.getWidth();    //宽度为屏幕全部宽度
        getWindow().setAttributes(p);     //设置生效
    }

    private void initContent() {
        // convert fills each row with the logo image and title. It only checks the box of row 0
        // and never unchecks any row.
        mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(mContext, R.layout.item_online_thirdpart_pay_list, methods) {
            @Override
            protected void convert(ViewHolder viewHolder, OnlineRechargeBean.PayMethod item, int position) {
                WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),(ImageView) viewHolder.getView(R.id.pay_logo_iv));
                viewHolder.setText(R.id.pay_title_tv,item.getTitle());
                if (position == 0) {
                    viewHolder.setChecked(R.id.pay_check_cb,true);
                }
            }
        };
        // Row taps within 500 ms of the last handled tap are dropped. The cast throws
        // ClassCastException if the dialog was created with a context that is not a BaseActivity.
        RxAdapterView.itemClicks(mExLv).throttleFirst(500, TimeUnit.MILLISECONDS).compose(((BaseActivity) mContext).bindToLifecycle()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                togglePayTypeCheck(integer);
                // togglePayTypeCheck runs first, so the check mark and the stored code change on
                // the same tap. For example, tapping a row whose method code is "1" sets the
                // selection to 1.
                mSelectPayMenthod = BaseParser.parseInt(mPayTypeAdapter.getItem(integer).getPayMethod());
            }
        });
        // The filter lets a click through only when the selection is zero or more.
        RxView.clicks(mPayBtn).throttleFirst(1000,TimeUnit.MICROSECONDS).compose(((BaseActivity)mContext).bindToLifecycle())
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return mSelectPayMenthod >=0;
                    }
                }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no listener set, the click does nothing and the dialog stays open.
                // Otherwise the code is passed on before the dialog is dismissed.
                if (toPayStart != null) {
                    toPayStart.toPay(mSelectPayMenthod);
                    dismiss();
                }
            }
        });


        // The adapter is attached after the click streams are set up, and it is the same instance
        // that the row handler reads items from.
        mExLv.setAdapter(mPayTypeAdapter);
    }

    /**
     * Unchecks every row view that currently exists and then checks the row at the given position.
     * Because getChildAt works on child views, the position is treated as a child index. When
     * there are no children, nothing changes.
     */
    private void togglePayTypeCheck(int position) {
        if (mExLv.getChildCount() > 0) {
            for (int i = 0;i < mExLv.getChildCount();i++) {
                View childView = mExLv.getChildAt(i);
                ((CheckBox)ButterKnife.findById(childView,R.id.pay_check_cb)).setChecked(false);
            }
            View childView = mExLv.getChildAt(position);
            ((CheckBox)ButterKnife.findById(childView,R.id.pay_check_cb)).setChecked(true);
        }

    }
    public void setToPayStart(ToPayStart toPayStart) {
        this.toPayStart = toPayStart;
    }

    /**
     * Returns the current selection, which is the same value the pay button sends to toPay.
     */
    public int getmSelectPayMenthod() {
        return mSelectPayMenthod;
    }

    /**
     * Receives the selected pay method code once, just before the dialog dismisses itself.
     */
    public interface ToPayStart{
        public void toPay(int payMethod);
    }
}
