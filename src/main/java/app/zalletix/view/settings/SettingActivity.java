/*
 * The settings screen. It lets the user check the unread-message indicator, see and clear the
 * image cache, check for a new app version, call the store's support line, open the sub-screens
 * and log out. Each row is wired to the single onClick dispatcher, which routes to dialogs,
 * activities or the version presenter. The presenter reports back through onUpgrade and onNormal.
 * GetImageCacheSize fills the shared cacheSize field, and deleteImageCache later reads it as the
 * total in its progress label. The unread indicator is refreshed by getData on every onResume.
 */
package app.zalletix.view.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.HMBottomTabSwitch;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.newIndex.view.NewIndexFragment;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.file.FileDetailHandler;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;

import welrevio.umengcenter.push.PushCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置主界面
 */
public class SettingActivity extends RealBaseActivity
        implements View.OnClickListener, VersionUpgradePresenter.VersionUpdateListener {
    /**
     * Red dot on the message row; shown when the unread count is above zero, otherwise made
     * INVISIBLE so the row keeps its layout space.
     */
    private ImageView sysMsgNote;//消息通知
    private TextView cacheSizeTxt;
    private TextView versionNumTxt;
    private TextView callCenter;
    private TextView csPhone;
    private Button logOut;
    /**
     * Formatted size of the image cache directory. It is set only by
     * GetImageCacheSize.onPostExecute and stays empty until that finishes or when the size formats
     * as ".00B". deleteImageCache shows it as the total in its progress label.
     */
    private String cacheSize = "";
    private GetImageCacheSize getSizeTask;
    /**
     * Shared throttle for the version-check row, so rapid repeated taps do not start several
     * version requests.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Created in initView with this activity as both context and listener; the version row's click
     * handler needs it to exist.
     */
    private VersionUpgradePresenter versionUpgradePresenter;
    private HMBottomTabSwitch hmBottomTabSwitch;
    LinearLayout hm_bottom_tab;
    ConfirmDialog shouldGobackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the screen layout and the title bar layout to the base class's layout-aware
        // overload after the plain super call.
        super.onCreate(savedInstanceState, R.layout.activity_setting, R.layout.title_default);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        super.initView();
        Constants.getCustomer(this);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("更多");
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);

        RelativeLayout sysMsg = (RelativeLayout) findViewById(R.id.rl_sysmsg);//消息管理
        sysMsg.setOnClickListener(this);
        sysMsgNote = (ImageView) findViewById(R.id.iv_mymsg_red);
        RelativeLayout opinion = (RelativeLayout) findViewById(R.id.rl_opinion);//意见反馈
        opinion.setOnClickListener(this);
        findViewById(R.id.my_setting_account_security).setOnClickListener(this);//安全设置
        RelativeLayout clearCache = (RelativeLayout) findViewById(R.id.my_setting_clear_cache);//清除缓存
        clearCache.setOnClickListener(this);
        cacheSizeTxt = (TextView) findViewById(R.id.cache_size);
        RelativeLayout checkVersion = (RelativeLayout) findViewById(R.id.my_setting_version_update);//版本检查
        versionNumTxt = (TextView) findViewById(R.id.my_setting_version);
        checkVersion.setOnClickListener(this);

        findViewById(R.id.rl_my_setting_csphone).setOnClickListener(this);
        callCenter = (TextView) findViewById(R.id.tv_callcenter);
        csPhone = (TextView) findViewById(R.id.my_setting_csphone);
        RelativeLayout about = (RelativeLayout) findViewById(R.id.rl_about);//关于我们
        about.setOnClickListener(this);
        TextView tvAbout = (TextView) findViewById(R.id.tv_about_me);
        // The About row label is built from the app_name string resource rather than fixed text.
        tvAbout.setText("关于" + getString(R.string.app_name));
        logOut = (Button) findViewById(R.id.btn_loginout);
        logOut.setOnClickListener(this);
        setFirstLoading(false);

        // This activity also receives the presenter's onUpgrade and onNormal callbacks.
        versionUpgradePresenter = new VersionUpgradePresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the unread count each time the screen comes to the foreground, not only on
        // creation.
        getData();
        StatService.onPageStart(this, "更多");
    }

    @Override
    public void initData() {
        //异步获取图片缓存文件的大小
        getSizeTask = new GetImageCacheSize();
        // The directory size is computed off the main thread; the formatted result reaches the
        // label through onPostExecute.
        getSizeTask.execute();

        //有本地保存的商家电话时显示客服电话
        if (!StringUtils.isEmpty(SysHelper.getCurrentBusinessMobile(this))) {
            showCallCenter();
        } else {
            findViewById(R.id.rl_my_setting_csphone).setVisibility(View.GONE);
        }
    }

    /**
     * 显示拨打客服电话内容
     */
    private void showCallCenter() {
        findViewById(R.id.rl_my_setting_csphone).setVisibility(View.VISIBLE);
        // The csPhone TextView becomes the source of the number that showPhoneCallDialog displays
        // and dials.
        StringUtils.setText(csPhone, SysHelper.getCurrentBusinessMobile(this));
        callCenter.setText("商家客服电话");

    }

    @Override
    public void onUpgrade(final UpdataInfoModel updataInfoModel) {
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfoBean) {
                versionUpgradePresenter.downLoadApk(updateInfoBean);
            }

            @Override
            public void onCancel() {
                ToastUtil.showToastLong(SettingActivity.this, "当前安装版本已是最新版本");
                versionNumTxt.setText("当前已为最新版本");
            }
        });
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
        // Sets the label to "新版本" followed by the model's version code, even while the dialog is
        // still open.
        versionNumTxt.setText("新版本" + updataInfoModel.getVersionCode());
    }

    @Override
    public void onNormal(boolean netError) {
        if (netError) {
            ToastUtil.showToastLong(this, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.showToastLong(this, "当前安装版本已是最新版本");
            versionNumTxt.setText("当前已为最新版本");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.rl_sysmsg:
                startActivity(new Intent(this, SystemMsgActivity.class), false);
                break;
            case R.id.rl_qualifications:
                ToastUtil.showToast(this, "等待功能开放~");
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(this, OpinionActivity.class), false);
                break;
            case R.id.my_setting_account_security:
                startActivity(new Intent(this, AccountSecurityActivity.class), false);
                break;
            case R.id.my_setting_clear_cache:
                showClearCacheDialog();
                break;

            case R.id.my_setting_version_update:
                //点击更新
                if (!fastClickAvoider.isFastClick()) {
                    versionUpgradePresenter.getVersionInfo(false);
                }

                break;

            case R.id.rl_my_setting_csphone:
                showPhoneCallDialog();
                break;

            case R.id.rl_about:
                try {
                    // If reading the version name throws, the exception is printed and
                    // AboutActivity is not started.
                    String version = new SystemUtil().getVersionName(this);
                    Intent inentAbout = new Intent(this, AboutActivity.class);
                    inentAbout.putExtra("version", version);
                    startActivity(inentAbout, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.btn_loginout:
                MobclickAgent.onEvent(this, "memberSignOutEvent");
                loginOut();
                break;

            default:
                break;
        }
    }

    /**
     * 获取消息中心未读数
     */
    protected void getData() {
        // Requires Constants.cust and its guide bean to be present whenever hasLogined() is true,
        // since both ids are read from them.
        if (Constants.hasLogined()) {
            //获取个人消息中心总数接口
            RequestApi.getInstance().getCustomerMessageIndexList(Constants.getCustomerId() + "", Constants.cust.getGuideBean().getGuiderId() + "", new HttpCallBack(this) {
                @Override
                public void onSuccess(JSONObject response) {
                    BaseAnalysis analysis = new BaseAnalysis(response);
                    if (analysis.success()) {
                        try {
                            // For example, a num of 3 shows the dot, while 0 or -1 hides it; -1 is
                            // also the fallback passed for an unusable value.
                            int num = BaseParser.parseInt(-1, analysis.getStringFromResult("num"));
                            if (num > 0) {
                                sysMsgNote.setVisibility(View.VISIBLE);
                            } else {
                                sysMsgNote.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(VolleyError arg0) {

                }
            });
        }
    }

    /**
     * 删除数据提示
     */
    private void showClearCacheDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定删除数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only the confirm button deletes; the cancel listener does nothing beyond
                        // the dialog's own dismissal.
                        deleteImageCache();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * 删除缓存
     */
    protected void deleteImageCache() {
        final ProgressDialog pd = new ProgressDialog(this);
        // The horizontal style is used because the background loop sets the maximum to the file
        // count and advances the progress per deleted file.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在删除...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... under) {
                long dirSize = 0;
                File dir = StorageUtils.getCacheDirectory(SettingActivity.this);
                // listFiles returns null when the directory is missing or unreadable. Nothing is
                // deleted then, but onPostExecute still dismisses the dialog.
                File[] files = dir.listFiles();
                if (null != files) {
                    int filecount = files.length;
                    pd.setMax(filecount);
                    int i = 0;
                    for (File file : files) {
                        // Only top-level regular files are removed; subdirectories and their
                        // contents are left in place.
                        if (file.isFile()) {
                            final int size = (int) file.length();
                            dirSize += size;
                            // dirSize grows even when a delete fails, but the progress counter
                            // counts successes only. With 10 files and 2 failures, the bar ends at
                            // 8 of 10.
                            if (file.delete()) {
                                i++;
                                pd.setProgress(i);
                                // Sends the running byte total as a formatted string to
                                // onProgressUpdate on the main thread.
                                publishProgress(FileDetailHandler
                                        .formatFileSize(dirSize));
                            }
                        }
                    }

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                pd.dismiss();
                // The size label is cleared after the loop whether or not every file was deleted.
                cacheSizeTxt.setText("");
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                if (!StringUtils.isEmpty(values[0])) {
                    // The label reads as the running deleted total over cacheSize. If
                    // GetImageCacheSize had not finished yet, the part after the slash is empty.
                    pd.setProgressNumberFormat(values[0] + "/" + cacheSize);

                }
            }

        }.execute();
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Only the positive button logs out. It clears local and remote session state in a fixed
        // order and then returns to the login screen.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("确定退出登录？")
                .setIcon(R.drawable.ic_launcher).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The logout broadcast goes out before any local state is cleared.
                                sendBroadCast();
                                // Every row of customerinfo is removed. The history clear that
                                // follows is guarded by the null check and must run before cust is
                                // set to null on the next step.
                                SqliteUtils.getInstance(SettingActivity.this.getApplication()).getDb().execSQL("delete from customerinfo ");
                                if (Constants.cust != null) {
                                    SqliteUtils.getInstance(SettingActivity.this.getApplication()).clearHistory(Constants.getCustomerId());
                                }
                                Constants.cust = null;
                                clearCookies();
                                // Store id, template cache and the first-load flags are reset so
                                // the next login starts from a fresh home page.
                                SysHelper.saveCurrentStoreId(SettingActivity.this, 0);//清空门店id
                                SysHelper.cacheStoreTemplatModulars("0", "");//清空模板id
                                NewIndexFragment.isFirstLoad = true;//首页加载状态切换
                                SysHelper.isFirstLogin = true;

                                PushCenter pushCenter = new PushCenter(SettingActivity.this);
                                // Push is disabled so the device stops receiving notifications for
                                // the logged-out account.
                                pushCenter.disablePush();


                                // Stored member level is reset to 0.
                                PreferencesUtils.putIntPreferences(SettingActivity.this, "currentMemberLevel", 0);

                                Constants.setmHomeStoreGuideBean(null);//清除指定门店
                                SysHelper.clearNewHomeCache();//清除首页缓存

                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                SettingActivity.this.startActivity(intent);
                                // LoginActivity is started before this screen finishes, so the
                                // user lands on the login page.
                                SettingActivity.this.finishAnimation();

                            }
                        }).create();
        dialog.show();
        // Reflection reaches AlertDialog's internal mAlert controller and its mTitleView to
        // recolor the title. It runs after show() so the title view already exists. A missing or
        // inaccessible field only prints a stack trace and leaves the default colour.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object alertController = mAlert.get(dialog);

            Field mTitleView = alertController.getClass().getDeclaredField("mTitleView");
            mTitleView.setAccessible(true);
            TextView title = (TextView) mTitleView.get(alertController);
            title.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // getButton returns the buttons only once the dialog has been shown, so both recolour
        // calls must stay after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));
    }

    /**
     * 清除Cookies
     */
    private void clearCookies() {
        // CookieSyncManager.createInstance is called before CookieManager is used, which older
        // Android versions require; then all WebView cookies are removed.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * 发送退出登录广播
     */
    private void sendBroadCast() {
        final Intent exitIntent = new Intent();
        // Any receiver registered for this action gets the logout notice.
        exitIntent.setAction("com.android.u1city.shop.exit.notification");
        sendBroadcast(exitIntent);
    }


    private void showPhoneCallDialog() {
        // The dialog is shown before its window content is replaced, so the custom layout's views
        // can be looked up through getWindow() right after.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        //设置View显示在对话框的指定位置
        alertDialog.getWindow().setContentView(R.layout.dialog_callphone);
        final TextView titleTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        final TextView phoneNumTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);
        titleTv.setText("拨打商家客服电话");
        // The displayed number is copied from csPhone, which showCallCenter filled from the stored
        // business mobile.
        StringUtils.setText(phoneNumTv, csPhone.getText().toString());

        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer prefilled with "tel:" plus the number; the user
                // still has to place the call.
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + csPhone.getText()));

                //电话权限申请
                PermissionCenter.getInstance().checkPermission(
                        SettingActivity.this, new PermissionCallBack() {

                            @Override
                            public void onSuccess(String permission) {
                                startActivity(intent);
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onfail(String permission) {
                                alertDialog.dismiss();
                            }
                        }, "android.permission.CALL_PHONE");
            }
        });

    }

    /**
     * 图片文件缓存和大小
     */
    private class GetImageCacheSize extends AsyncTask<Void, Integer, String> {


        @Override
        protected String doInBackground(Void... under) {
            return FileDetailHandler.formatFileSize(FileDetailHandler
                    .getDirSize(StorageUtils.getCacheDirectory(SettingActivity.this)));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A blank result leaves the label and cacheSize untouched. A result of ".00B" is
            // stored as empty, so an empty cache shows no size.
            if (!StringUtils.isBlank(result)) {
                cacheSize = result;
                if (cacheSize.equals(".00B")) {
                    cacheSize = "";
                }
                cacheSizeTxt.setText(cacheSize);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "更多" page session that onResume opened under the same name.
        StatService.onPageEnd(this, "更多");
    }


}
