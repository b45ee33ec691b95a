/*
 * Shows a cart icon with a count label and opens the shopping cart when tapped. With no delivery
 * type set through setData, a tap goes through UIHelper. With a type set, a tap starts
 * ShoppingCartActivity with the business and store ids plus a flag chosen by the type.
 * getShopingCar fills the count label through CommissionBusiness, and setCarBtnOnClick swaps the
 * whole tap behaviour for a caller's callback.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.modelWork.CommissionBusiness;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;

import com.sylarix.module.base.BaseActivity;

public class ShoppingCarView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private TextView mCarNumTv;
    private ImageView mCarImg;
    private String deliveryTypeId;

    public ShoppingCarView(Context context) {
        super(context);
        mContext = context;
        this.init();
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.init();
    }

    public ShoppingCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.init();
    }

    private void init() {
        // Inflates into this view itself, so the two children looked up next exist only after this
        // call.
        View.inflate(mContext, R.layout.view_shoppingcar, this);
        mCarImg = (ImageView) findViewById(R.id.iv_shopping_cart);
        mCarNumTv = (TextView)findViewById(R.id.tv_cart_proCount);

        // The view handles its own taps until setCarBtnOnClick replaces this listener.
        setOnClickListener(this);
    }

    public TextView getCarNumText(){
        return mCarNumTv;
    }

    public void setCarImgBackgroundResource(int resid) {
        mCarImg.setBackgroundResource(resid);
    }

    @Override
    public void onClick(View v) {

        if (deliveryTypeId == null) {
            // The cast requires the view to sit in a BaseActivity context; any other Context
            // throws ClassCastException here.
            UIHelper.startShoppingCart((BaseActivity) mContext);
        } else {
            //进入购物车
            Intent intent = new Intent();
            intent.setClass(mContext, ShoppingCartActivity.class);
            Bundle b = new Bundle();
            b.putString("businessId", Constants.cust.getGuideBean().getBusinessId());
            // Appending an empty string turns whatever getCurrentStoreId returns into its text
            // form.
            b.putString("storeId", SysHelper.getCurrentStoreId(mContext) + "");
            // Type "1" and any unlisted value add no flag, so the cart opens with only the two
            // ids; e.g. "3" adds isFromArriveShopPage=true.
            switch (deliveryTypeId) {
                case "1":
                    break;
                case "2":
                    b.putBoolean("isFromFastSendPage", true);
                    break;
                case "3":
                    b.putBoolean("isFromArriveShopPage", true);
                    break;
                case "4":
                    b.putBoolean("isFromNextDayPage", true);
                    break;
            }
            intent.putExtras(b);
            mContext.startActivity(intent);
        }
    }

    /**
     * Passing null restores the UIHelper path on the next tap.
     */
    public void setData(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public void setCarBtnOnClick(@NonNull final OnCarBtnClick data){
        listener = data;
        // Replacing the click listener means onClick above no longer runs, so the delivery-type
        // routing stops once a callback is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCarBtnClick();
            }
        });
    }
    private OnCarBtnClick listener;
    public interface OnCarBtnClick{
        void onCarBtnClick();
    }

    public void getShopingCar(Activity context) {
        // CommissionBusiness fills the count label; the Activity must be a BaseActivity for the
        // cast.
        CommissionBusiness.setShoppingCartNum((BaseActivity)context, mCarNumTv);
    }
}
