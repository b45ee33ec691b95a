/*
 * Shows the share's target URL as a QR code in a 320dp-wide dialog built from dialog_share_qr. The
 * dialog also has a title taken from the bean's extras and a close button. Nothing is sent to
 * another app, and the dialog stays open until it is closed or touched outside.
 */
package welrevio.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.Component.ZXingScanner.CreateZxingImage;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 二维码分享
 */
public class QRCodeShareEngine implements IShareEngine {
    @SuppressWarnings("ConstantConditions")
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        final AlertDialog qrDialog = new AlertDialog.Builder(context).create();
        // show() runs first because AlertDialog installs its own content when it is first shown,
        // which would replace a content view set earlier.
        qrDialog.show();
        qrDialog.setContentView(R.layout.dialog_share_qr);
        qrDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
        // DimensUtil converts 320dp to pixels for the width, and the height wraps the layout.
        qrDialog.getWindow().setLayout(DimensUtil.dpToPixels(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

        qrDialog.setCanceledOnTouchOutside(true);

        ImageView close = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_colse);
        ImageView qrImg = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_img);
        TextView title = (TextView) qrDialog.getWindow().findViewById(R.id.qr_title);

        // The URL is encoded as it is, with no platformId tag; an empty URL leaves the image view
        // unset.
        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            new CreateZxingImage().createQRImage(content.getTargetUrl(), qrImg);
        }

        List<Object> extras = content.getExtra();
        if (!ListUtils.isEmpty(extras)) {
            for (int i = 0; i < extras.size(); i++) {
                Object extra = extras.get(i);
                // The first QRCodeExtra with a non-empty name sets the title and ends the scan.
                // Extras of other types, or with empty names, are skipped, and if none match, the
                // layout's own text stays.
                if (extra instanceof QRCodeExtra) {
                    if (!StringUtils.isEmpty(((QRCodeExtra) extra).getQrName())) {
                        title.setText(((QRCodeExtra) extra).getQrName());
                        break;
                    }
                }
            }
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qrDialog.isShowing()) {
                    qrDialog.dismiss();
                }
            }
        });
    }
}
