/*
 * A cancelable dialog that shows a coupon's code number and the images for its QR code and
 * barcode. setStandCode sets the title from the exchange type, fills in the text and shows the
 * dialog. Only after that does it fetch the image URLs from the server, so the dialog is already
 * visible while the request runs. The close icon dismisses the dialog.
 */
package app.zalletix.view.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import org.json.JSONException;

public class StandardCodeDialog extends BaseDialog {

    /**
     * Inflated once in the constructor, and every lookup in setStandCode searches within it.
     */
    private View customView;

    public StandardCodeDialog(BaseActivity context) {
        super(context);
        setCancelable(true);

        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_integral_record_code, null);
        setContentView(customView);

    }

    public View getCustomView() {
        return customView;
    }

    //设置二维码基本信息
    public void setStandCode(int exchangeType, String QRCode) {
        final ImageView codeImage = (ImageView) customView.findViewById(R.id.iv_dialog_code_image);
        //条形码
        final ImageView barImage=(ImageView) customView.findViewById(R.id.iv_dialog_code2_image);
        TextView codeTitle = (TextView) customView.findViewById(R.id.dialog_code_title_tv);

        // Types 1, 3, 4 and 5 each get their own title; any other value, 2 included, gets the
        // generic QR code title.
        switch (exchangeType)
        {
            case 1:
                codeTitle.setText("代金券二维码");
                break;
            case 3:
                codeTitle.setText("优惠券二维码");
                break;
            case 4:
                codeTitle.setText("礼品券二维码");
                break;
            case 5:
                codeTitle.setText("增值券二维码");
                break;
            default:
                codeTitle.setText("二维码");
        }


        TextView exchangeCode = (TextView) customView.findViewById(R.id.tv_dialog_exchange_code);
        // The padding is in pixels, not dp, so the gap looks different on screens of different
        // density.
        exchangeCode.setPadding(0, 20, 0, 0);
        exchangeCode.setText("券号：" + QRCode);
        TextView tag = (TextView) customView.findViewById(R.id.tv_dialog_tag);
        tag.setText("线下消费时，请向门店出示该二维码");
        // The dialog is shown before the image request starts, so the images load while it is
        // already on screen.
        show();
        //设置二维码和条形码 请求地址
        setQRCodeUrl(QRCode,codeImage,barImage);
        ImageView closeImage = (ImageView) customView.findViewById(R.id.iv_dialog_close);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    private void setQRCodeUrl(String QRCode,final ImageView codeImage,final ImageView barImage) {
        // The customer id is sent as a string along with the code, and the callback fills the two
        // image views passed in.
        RequestApi.getInstance().getQRCodeUrl("" + Constants.getCustomerId(), QRCode, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                try {
                    //二维码
                    String qrCodeUrl = baseAnalysis.getStringFromResult("qrCodeUrl");
                    //条形码
                    String barCodeUrl = baseAnalysis.getStringFromResult("barCodeUrl");
                    // An empty QR code URL leaves the code image as it is, with no load and no
                    // placeholder.
                    if (!StringUtils.isEmpty(qrCodeUrl))
                    {
                        WelreVioImageLoader.getInstance().loadImage(qrCodeUrl, R.drawable.list_loading_goods2, codeImage);
                    }
                    if (!StringUtils.isEmpty(barCodeUrl))
                    {
                        // The barcode view is made visible only when a barcode URL comes back.
                        barImage.setVisibility(View.VISIBLE);
                        WelreVioImageLoader.getInstance().loadImage(barCodeUrl, R.drawable.list_loading_goods2, barImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On error nothing is changed, so both images stay as they were before the request.
            @Override
            public void onError(int i) {

            }
        });
    }
}
