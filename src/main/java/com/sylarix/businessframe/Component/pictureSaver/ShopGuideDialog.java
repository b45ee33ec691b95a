/*
 * Shows one image, loaded from a URL by Universal Image Loader, in a dialog and forwards long
 * presses on it to a DialogShopGuide callback. The setters return the dialog so they can be
 * chained before show(), and a tap outside closes it.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 导购头像/二维码大图，长按回调 longClick
 */
public class ShopGuideDialog extends Dialog {
    private ImageView imageView;
    private DialogShopGuide dialogShopGuide;

    public ShopGuideDialog(Activity activity) {
        super(activity);
        imageView = new ImageView(activity);
        // With a MATCH_PARENT width and a WRAP_CONTENT height, adjustViewBounds lets the height
        // follow the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.longClick(ShopGuideDialog.this);
                }
                // Returning true consumes the long press even when no callback is set.
                return true;
            }
        });
    }

    public ShopGuideDialog setShopGuideDialog(DialogShopGuide dialogShopGuide) {
        this.dialogShopGuide = dialogShopGuide;
        return this;
    }

    public ShopGuideDialog setQRString(String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
        return this;
    }

    public interface DialogShopGuide {
        void settings(ShopGuideDialog shopGuideDialog);

        void longClick(ShopGuideDialog shopGuideDialog);
    }
}
