/*
 * Shows a dialog with a QR code and a bar code for an offline order code, raising screen
 * brightness to the maximum while it is open. show() first saves the current brightness and
 * auto-brightness setting and then sets brightness to 255. It opens the dialog, sizes its window,
 * and only then looks up the layout's views and fills them. The dismiss listener restores both
 * brightness settings and recycles the bitmaps made for this showing. Every way of closing the
 * dialog goes through dismiss(), so that restore path always runs: the close icon, the pay text,
 * or any other dismissal.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.BrightnessTools;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

public class OrderOffGoodsCodeShower implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;

    /**
     * Despite its name, this holds the bar-code bitmap made in createBarCode. The dismiss listener
     * recycles it and sets it back to null.
     */
    private Bitmap qrCode = null;
    /**
     * Created lazily on the first show() and kept for later shows. Its own bitmaps are released
     * through recycleBitmap() on every dismiss.
     */
    public CreateZxingImage createZxingImage;
    private ImageView qrCodeIv;
    private ImageView barCodeIv;

    public OrderOffGoodsCodeShower(Context context) {


        dialog = new AlertDialog.Builder(context).create();
        this.context = context;

    }

    /**
     * Set on every show() and read later by the dismiss listener, which decides from it whether to
     * turn automatic brightness back on.
     */
    private boolean isAutoBright;

    /**
     * The stored context is cast to Activity here, and to BaseActivity in the pay click, so the
     * constructor must be given such an activity.
     */
    public void show(String orderCode, String goodsTitle, String orderCodeType, String tip, String tiptoPay) {

        // A null code returns before brightness is changed, so there is nothing to restore.
        if (orderCode == null)
            return;
        //获取当前屏幕亮度
        final int oldBright = BrightnessTools.getScreenBrightness((Activity) context);
        //判断是否是自动调节屏幕亮度
        isAutoBright = BrightnessTools.isAutoBrightness(context);
        //将屏幕亮度调到最高
        BrightnessTools.saveBrightness((Activity) context, 255);
        if (createZxingImage == null)
            createZxingImage = new CreateZxingImage(-1);

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_offline_goods_code);
        // This must run before getQRCodeUrl, because the bar-code width is derived from the window
        // width set here.
        setDialogWidth(dialog);

        // Each show() installs a new listener, replacing the one from the previous showing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //还原屏幕亮度
                BrightnessTools.saveBrightness((Activity) context, oldBright);
                if (isAutoBright) {
                    BrightnessTools.startAutoBrightness((Activity) context);
                }

                if (qrCode != null) {
                    qrCode.recycle();
                    qrCode = null;
                }

                if (createZxingImage != null)
                    createZxingImage.recycleBitmap();
            }
        });

        qrCodeIv = (ImageView) dialog.getWindow().findViewById(R.id.qr_code_iv);
        barCodeIv = (ImageView) dialog.getWindow().findViewById(R.id.bar_code_iv);
        getQRCodeUrl(orderCode, qrCodeIv, barCodeIv);

        TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.title_tv);

        TextView tv_code = (TextView) dialog.getWindow().findViewById(R.id.tv_code);
        TextView tv_to_pay = (TextView) dialog.getWindow().findViewById(R.id.tv_to_pay);
        TextView tips_tv = (TextView) dialog.getWindow().findViewById(R.id.tips_tv);


        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        // For example, a type "No." and code "123" display as "No.123".
        titleTv.setText("" + goodsTitle);
        tv_code.setText("" + orderCodeType + orderCode);
        tips_tv.setText("" + tip);
        tv_to_pay.setText("" + tiptoPay);


        tv_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseModel baseModel = new BaseModel();
                baseModel.setType(57);
                // Opens the target screen before dismissing. The dismissal still restores
                // brightness through the listener.
                UIHelper.startADDetail((BaseActivity) context, baseModel);
                dialog.dismiss();
            }
        });
        //直接定义xml文件里的控件要在dialog.show();之后
        ImageView closeIv = (ImageView) dialog.getWindow().findViewById(R.id.close_iv);
        closeIv.setOnClickListener(this);

    }

    /**
     * 根据编码生成二维码和条形码，并加入到图片中
     */
    private void getQRCodeUrl(String shopId, ImageView imageView, ImageView barCodeIv) {
        // Codes are drawn only for a logged-in user with a non-empty code; otherwise both image
        // views stay as the layout defines them.
        if (Constants.hasLogined()) {
            if (!StringUtils.isEmpty(shopId)) {
                // The QR code is a square of 150dp on each side, converted to pixels.
                createZxingImage.createQRImage(shopId, imageView,
                        DimensUtil.dpToPixels(context, 150),
                        DimensUtil.dpToPixels(context, 150));

            }

            if (!StringUtils.isEmpty(shopId)) {
                //生成条形码
                createBarCode(shopId, barCodeIv);
            }

        }

    }

    /**
     * 生成条形码
     */
    private Bitmap createBarCode(String cardNumber, ImageView barCodeIv) {
        try {
            ViewGroup.LayoutParams layoutParams = barCodeIv.getLayoutParams();

            //AlertDialog宽是全屏的0.95
            layoutParams.width = (int) (dialog.getWindow().getAttributes().width * 0.8);
            layoutParams.height = DimensUtil.dpToPixels(context, 80);
            //设置图片宽高
            barCodeIv.setLayoutParams(layoutParams);

            // Any exception is printed and swallowed, so the method can return null and leave the
            // image empty.
            qrCode = EncodingHandler.createBarCode(cardNumber, layoutParams.width,
                    layoutParams.height);
            barCodeIv.setImageBitmap(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qrCode;
    }

    @Override
    public void onClick(View v) {
        // Handles the close icon only; dismissing triggers the brightness and bitmap cleanup.
        dialog.dismiss();
    }

    /**
     * 设置AlertDialog的宽高
     */
    public void setDialogWidth(AlertDialog dialog) {
        int d = DimensUtil.getDisplayWidth(context);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度自适应内容
        // The result of the multiplication is truncated to an int.
        p.width = (int) (d * 0.95);    //宽度设置为屏幕的0.95
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    public boolean isShowing() {
        return dialog != null & dialog.isShowing();
    }

    /**
     * tv_to_pay exists in the window only after show() has set the content view, so call this
     * afterwards.
     */
    public void setBottomBG(int res) {
        dialog.getWindow().findViewById(R.id.tv_to_pay)
                .setBackgroundResource(res);
    }
}
