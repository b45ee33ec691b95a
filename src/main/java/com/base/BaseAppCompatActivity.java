/*
 * Base activity that builds the content view, optionally stacking a title bar above the page
 * layout. It also starts activities with either a fade or a slide transition.
 */
package com.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Activity 基类：onCreate(savedInstanceState, 布局, 标题布局) 设置页面（标题布局为 0 时不加标题）
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState, int layoutRes, int titleLayoutRes) {
        super.onCreate(savedInstanceState);
        // Zero means no title, so the page layout becomes the content view directly.
        if (titleLayoutRes == 0) {
            setContentView(layoutRes);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(titleLayoutRes, root);
        // Inflated without attaching, then added with explicit params that replace those taken
        // from the XML.
        View content = getLayoutInflater().inflate(layoutRes, root, false);
        // Zero height with weight 1 lets the content fill whatever height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * isFade 为 true 时淡入淡出，否则滑动切换
     */
    public void startActivity(Intent intent, boolean isFade) {
        startActivity(intent);
        // overridePendingTransition must follow startActivity for it to apply to that transition.
        if (isFade) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
