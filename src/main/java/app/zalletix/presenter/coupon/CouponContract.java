/*
 * Declares the three roles for loading a coupon list: the model returns an Observable of one
 * NewCouponBean, the presenter subscribes to it, and the view gets the result or a message.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface CouponContract {
  interface Model {
      Observable<NewCouponBean> getCouponList(final BaseActivity activity, String CustomerId, String Type, String PageIndex, String PageSize, String CouponType);
  }
  interface View {
      BaseActivity getAppContext();
      void showCouponList(NewCouponBean newCouponBean);
      void toast(String msg);
  }
  interface Presenter{
      void getCouponList(String CustomerId, String Type, String PageIndex, String PageSize, String CouponType);
  }
}
