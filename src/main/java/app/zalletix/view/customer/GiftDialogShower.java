/*
 * Shows a level-up dialog after a member upgrade and picks its content from the list of rewards.
 * One SimpleCloseableDialog is created lazily and reused; each showGiftDialog call replaces its
 * content layout, rebinds the views inside and then shows it. No rewards gives a plain level-up
 * notice linking to the privilege screen, several rewards link to the upgrade-gift screen, and
 * exactly one reward is described inline. setLevelNum writes the shared coloured level line in
 * every case.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class GiftDialogShower {

    private SimpleCloseableDialog giftDialog;
    /**
     * Guards only the privilege button in the no-reward branch against repeated taps.
     */
    private FastClickAvoider dialogAvoider = new FastClickAvoider();
    private BaseActivity activity;
    /**
     * Fixed at construction; used for the level text and sent to UpgradeGiftActivity.
     */
    private int vipLevel;

    public GiftDialogShower(BaseActivity activity, int vipLevel) {
        this.activity = activity;
        this.vipLevel = vipLevel;
    }

    public void showGiftDialog(List<GiftBean> giftBeen) {
        // Lazy creation lets later calls reuse the same dialog, and because setContent swaps the
        // layout each time, the listeners are attached again on every call.
        if (giftDialog == null)
            giftDialog = new SimpleCloseableDialog(activity);

        // A null or empty list goes to the final else branch; a size above one takes the
        // multi-reward layout and a size of exactly one takes the single-reward layout.
        if (giftBeen != null && giftBeen.size() > 0) {
            if (giftBeen != null && giftBeen.size() > 1) {//多个奖励
                giftDialog.setContent(R.layout.dialog_content_upgrade_privilege);
                ViewGroup contentGroup = giftDialog.getContentGroup();
                setLevelNum(contentGroup, R.id.dialog_content_upgrade_privilege_level_tv, vipLevel);
                Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
                giftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(activity, UpgradeGiftActivity.class);
                        it.putExtra("EXTRA_VIP_LEVEL", vipLevel);
                        activity.startActivity(it, false);
                        giftDialog.dismiss();
                    }
                });
            } else {//一个奖励
                giftDialog.setContent(R.layout.dialog_content_gift);
                ViewGroup contentGroup = giftDialog.getContentGroup();
                setLevelNum(contentGroup, R.id.dialog_content_gift_level_tv, vipLevel);
                final GiftBean giftBean = giftBeen.get(0);//升级奖励
                TextView titleTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_detail_tv);
                String text = "升级奖励：";
                if (!StringUtils.isEmpty(giftBean.getSummary())) {
                    text += giftBean.getSummary();
                }
                // The prefix is five characters, so colouring starts at index 5, the first
                // character of the summary; with no summary the text is only the prefix.
                titleTv.setText(SpannableStringUtil.getColoredText(text, "#FE5D56", 5));
                ImageView giftIv = (ImageView) contentGroup.findViewById(R.id.dialog_content_gift_iv);
                TextView noticeTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_notice_tv);
                Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_gift_btn);
                // Type 1 is a coupon, shown with a remote image and a button to the coupon list.
                // Type 0 is points, shown with a fixed icon and no button. Any other type leaves
                // the image, notice and button as the layout inflated them.
                if (giftBean.getType() == 1) {//卡券
                    WelreVioImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftIv);
                    noticeTv.setText("获得礼券可在[我的券]中查看");
                    giftBtn.setVisibility(View.VISIBLE);
                    giftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, NewCouponActivity.class);
                            activity.startActivity(intent, false);
                            giftDialog.dismiss();
                        }
                    });
                } else if (giftBean.getType() == 0) {//积分
                    giftIv.setImageResource(R.drawable.ic_integration_round);
                    noticeTv.setText("获得积分可在[我的积分]中查看");
                    giftBtn.setVisibility(View.GONE);
                }
            }
        } else {
            giftDialog.setContent(R.layout.dialog_member_level_up);
            ViewGroup contentGroup = giftDialog.getContentGroup();
            setLevelNum(contentGroup, R.id.tv_level_and_ramark, vipLevel);
            TextView showPrivilegeTv = (TextView) contentGroup.findViewById(R.id.tv_level_up_btn);
            showPrivilegeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickAvoider reports as fast are ignored, so quick repeats do
                    // not start the privilege screen again.
                    if (!dialogAvoider.isFastClick()) {
                        Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                        activity.startActivity(intent, false);
                        giftDialog.dismiss();
                    }
                }
            });
        }
        giftDialog.show();

    }

    private void setLevelNum(ViewGroup contentGroup, int id, int vipLevel) {
        TextView levelTv = (TextView) contentGroup.findViewById(id);//等级
        String level = "Lv" + vipLevel;
        // The text before the level is seven characters, so the span covers just the level:
        // vipLevel 3 gives "Lv3" and colours indices 7 to 10, and vipLevel 12 gives "Lv12" and
        // colours 7 to 11.
        levelTv.setText(SpannableStringUtil.getColoredText("已经成功升级至" + level + "等级", "#FE5D56", 7, level.length() + 7));
    }
}
