/*
 * Builds a cancelable dialog with a fixed 250 dp width, a replaceable content area, and a close
 * icon that dismisses it. Callers fill the area with setContent or by adding views to
 * getContentGroup, and can reach the whole inflated layout through getCustomView.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

/**
 * 普通的带关闭功能的Dialog
 */
public class SimpleCloseableDialog extends BaseDialog {
    private ViewGroup contentViewGroup;
    private RelativeLayout customView;

    public SimpleCloseableDialog(final Activity context) {
        super(context);
        setCancelable(true);

        // Inflated with no parent because setContentView attaches it to the dialog window.
        customView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple_closeable, null);
        setContentView(customView);

        // The width is converted from dp so it keeps the same physical size across screen
        // densities, and the height follows the content.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensUtil.dpToPixels(context, 250);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        contentViewGroup = (ViewGroup) findViewById(R.id.dialog_simple_closeable_content_rl);
        findViewById(R.id.dialog_simple_closeable_iv).setOnClickListener(this);
    }

    /**
     * 设置dialog内容
     *
     * @param layoutId 内容布局
     */
    public void setContent(int layoutId) {
        // Clearing first makes each call replace the previous content rather than add to it;
        // passing the container as root attaches the new layout to it.
        contentViewGroup.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentViewGroup);
    }

    /**
     * 返回dialog内容的容器布局
     */
    public ViewGroup getContentGroup(){
        return contentViewGroup;
    }

    /**
     * 返回自定义View
     */
    public RelativeLayout getCustomView() {
        return customView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_simple_closeable_iv:
                dismiss();
                break;
        }
    }
}
