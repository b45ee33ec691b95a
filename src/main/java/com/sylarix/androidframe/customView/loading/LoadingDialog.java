/*
 * Translucent, untitled loading dialog whose layout holds a SurfaceViewAnimation frame player, an
 * image and a message text. The constructor configures the animation with the frame resource
 * srcId, a gap time of 57 and a translucent surface. It also registers a listener that dismisses
 * the dialog when the animation stops.
 */
package com.sylarix.androidframe.customView.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class LoadingDialog extends Dialog implements PictureInterface {

    private TextView loadingTv;
    private ImageView loadingIv;

    SurfaceViewAnimation mSva;

    public LoadingDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        // Transparent window background, so only the layout's own content is visible over the
        // screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.loading_dialog);
        this.setCancelable(true);
        // The back key may cancel it, but touches outside do not.
        this.setCanceledOnTouchOutside(false);
        mSva = (SurfaceViewAnimation) findViewById(R.id.sv_main);
        loadingIv = (ImageView) findViewById(R.id.img_loadingdialog);
        loadingTv = (TextView) findViewById(R.id.tv_loading_dialog);
        mSva.setBitmapResoursID(srcId);
        mSva.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {

            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {

            }
        });

        mSva.setGapTime(57);
        mSva.setZOrderMediaOverlay(true);
        mSva.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mSva.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {

            @Override
            public void onStop() {
                // Closes the dialog once the animation reports that it has stopped.
                dismiss();
            }

            @Override
            public void onStart() {

            }
        });

    }

    public void setLoadingText(String content) {
        loadingTv.setText(content);
    }

    public void dialogDismiss() {

    }

    @Override
    public void show() {
    }

}
