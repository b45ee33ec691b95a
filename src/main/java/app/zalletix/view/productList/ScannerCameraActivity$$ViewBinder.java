/*
 * Wires the scanner screen's views into ScannerCameraActivity for ButterKnife. bind looks up each
 * required view by id in the given source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same eighteen fields back to null. Seven of the views also get a
 * debounced click listener that forwards to the target's single onClick, which branches on the
 * view id. bind must run before the activity touches any of these fields, and after unbind they
 * read as null again.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The type parameter is bounded by ScannerCameraActivity, so the binder also accepts its
 * subclasses. The activity's fields have package access, and that is what lets this class in the
 * same package assign them directly.
 */
public class ScannerCameraActivity$$ViewBinder<T extends ScannerCameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn. It is reassigned before every cast, so each
        // field gets its own view.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source. A layout that drops one of these ids therefore fails at bind time instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.mTestViewShow, "field 'mTestShow'");
        target.mTestShow = (ImageView) finder.castView(view, R.id.mTestViewShow, "field 'mTestShow'");
        view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
        target.photoIv = (TextView) finder.castView(view, R.id.photo_iv, "field 'photoIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
        target.scanContainerRl = (RelativeLayout) finder.castView(view, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
        view = (View) finder.findRequiredView(source, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
        target.scanCropViewRl = (RelativeLayout) finder.castView(view, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
        // titleRl and defaultTitle are declared as plain View in the activity, so no cast is
        // needed; the activity only changes their visibility.
        view = (View) finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
        target.titleRl = view;
        view = (View) finder.findRequiredView(source, R.id.activity_scanner_camera_default_title, "field 'defaultTitle'");
        target.defaultTitle = view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
        target.codeToastTv = (TextView) finder.castView(view, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
        target.backIb = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'backIb'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView throws if the layout puts a view class other than ScannerFinderView under this
        // id.
        view = (View) finder.findRequiredView(source, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
        target.viewfinderView = (ScannerFinderView) finder.castView(view, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
        // The activity calls decodeContinuous, pause and resume on barcodeView, so this binding
        // must succeed before initScanner runs.
        view = (View) finder.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeView'");
        target.barcodeView = (DecoratedBarcodeView) finder.castView(view, R.id.barcode_scanner, "field 'barcodeView'");
        view = (View) finder.findRequiredView(source, R.id.tv_register_by_guilder, "field 'hintTv'");
        target.hintTv = (TextView) finder.castView(view, R.id.tv_register_by_guilder, "field 'hintTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_guider_code, "field 'goGuider'");
        target.goGuider = (TextView) finder.castView(view, R.id.tv_go_guider_code, "field 'goGuider'");
        view = (View) finder.findRequiredView(source, R.id.mFlashLight, "field 'mFlashLight' and method 'onClick'");
        target.mFlashLight = (TextView) finder.castView(view, R.id.mFlashLight, "field 'mFlashLight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mInputBarCodeTv, "field 'mInputBarCodeTv' and method 'onClick'");
        target.mInputBarCodeTv = (TextView) finder.castView(view, R.id.mInputBarCodeTv, "field 'mInputBarCodeTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mStoreChooseTv, "field 'mStoreChooseTv' and method 'onClick'");
        target.mStoreChooseTv = (TextView) finder.castView(view, R.id.mStoreChooseTv, "field 'mStoreChooseTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mScanBuyIntroduceTv, "field 'mScanBuyIntroduceTv' and method 'onClick'");
        target.mScanBuyIntroduceTv = (TextView) finder.castView(view, R.id.mScanBuyIntroduceTv, "field 'mScanBuyIntroduceTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in the activity's onDestroy reaches this method. After it, any late
        // callback that touches these fields sees null.
        target.mTestShow = null;
        target.backIv = null;
        target.photoIv = null;
        target.scanContainerRl = null;
        target.scanCropViewRl = null;
        target.titleRl = null;
        target.defaultTitle = null;
        target.titleTv = null;
        target.codeToastTv = null;
        target.backIb = null;
        target.viewfinderView = null;
        target.barcodeView = null;
        target.hintTv = null;
        target.goGuider = null;
        target.mFlashLight = null;
        target.mInputBarCodeTv = null;
        target.mStoreChooseTv = null;
        target.mScanBuyIntroduceTv = null;
    }
}
