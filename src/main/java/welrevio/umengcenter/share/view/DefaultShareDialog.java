/*
 * Bottom-anchored, full-width dialog that lays share items out in a grid of five per row. The
 * constructor builds and styles the dialog from BaseShareUi's resource getters. onDataCreate then
 * inflates one clickable cell per ItemData, adding divider lines between rows. onResume shows the
 * dialog. Tapping an item dismisses the dialog before reporting the platform through
 * onPlatformClick, and the cancel button only dismisses.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

import welrevio.umengcenter.R;

public class DefaultShareDialog extends BaseShareUi {

    private LinearLayout headContainer;

    private Dialog shareWindow;

    protected Context context;

    private int bgColor = 0;

    /**
     * Relies on BaseShareUi's no-arg constructor, so items come from DefaultItemDataGenerator.
     */
    public DefaultShareDialog(Context context) {
        this.context = context;
        init();
    }

    public DefaultShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        init();
    }

    public int getBackground() {
        return android.R.color.transparent;
    }

    /**
     * Runs from the constructors, so getBackground and the BaseShareUi resource getters are called
     * before any subclass fields are initialized; overrides must return constants.
     */
    private void init() {
        shareWindow = new Dialog(context, R.style.dialog_bottom);

        shareWindow.getWindow().setGravity(Gravity.BOTTOM);
        shareWindow.getWindow().setBackgroundDrawableResource(getBackground());
        shareWindow.setContentView(R.layout.dialog_default_share);

        View root = shareWindow.findViewById(R.id.ll_top_bg);
        Button cancel = (Button) shareWindow.findViewById(R.id.btn_cancel);
        TextView tipTitle = (TextView) shareWindow.findViewById(R.id.tv_title);

        tipTitle.setTextColor(ContextCompat.getColor(context,getTipColorResource()));
        cancel.setBackgroundColor(ContextCompat.getColor(context, getCofirmBtnColor()));
        cancel.setTextColor(ContextCompat.getColor(context, getCofirmBtnTextColor()));

        root.setBackgroundResource(getBackgroundDrawableResource());

        // Widens the window to the full screen width in pixels, since the dialog style alone does
        // not fix its width.
        WindowManager.LayoutParams layoutParams = shareWindow.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        shareWindow.getWindow().setAttributes(layoutParams);

        Button btnCancel = (Button) shareWindow.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWindow.dismiss();
            }
        });

        headContainer = (LinearLayout) shareWindow.findViewById(R.id.default_share_head_container);
    }

    public LinearLayout getHeadContainer() {
        return headContainer;
    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    public void setBgOfContentView(int color) {
        bgColor = color;
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        // Rows are appended to this container; nothing here clears it first.
        LinearLayout llItemContainer = (LinearLayout) shareWindow.findViewById(R.id.ll_item_container);

        int rowNum = 0;  // 行数，每行5个
        // This is a ceiling division by five: 10 items give 2 rows, 7 items give 7/5+1 = 2 rows,
        // and an empty list gives 0 rows, so only the bare dialog shows.
        if (itemDatas.size() % 5 == 0) {
            rowNum = itemDatas.size() / 5;
        } else {
            rowNum = itemDatas.size() / 5 + 1;
        }

        int itemIndex = 0;
        for (int i = 0; i < rowNum; i++) {
            LinearLayout llRow = new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            llRow.setLayoutParams(params1);

            // Every row after the first gets a 0.5dp grey divider above it, with 15dp top and 10dp
            // side margins. The row itself also gets a 15dp top margin.
            if (i != 0) {
                View rowDiv = new View(context);
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, 0.5f));
                params0.topMargin = DimensUtil.dpToPixels(context, 15);
                params0.leftMargin = DimensUtil.dpToPixels(context, 10);
                params0.rightMargin = DimensUtil.dpToPixels(context, 10);
                rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));

                rowDiv.setLayoutParams(params0);

                llItemContainer.addView(rowDiv);
                params1.topMargin = DimensUtil.dpToPixels(context, 15);
            }

            llItemContainer.addView(llRow);

            int len = 5;

            // Only the last row can be short. With 7 items and i=1, len = 7 - 1*5 = 2.
            if (i == rowNum - 1) { // 最后一行
                len = itemDatas.size() - i * 5;
            } else {
                len = 5;
            }

            // Always five weighted cells per row, with empty FrameLayouts beyond len, so a short
            // last row keeps the same column widths as full rows.
            for (int j = 0; j < 5; j++) {
                FrameLayout flItem = new FrameLayout(context);
                LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                flItem.setLayoutParams(params2);
                if (j < len) {
                    View item = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
                    final ItemData itemData = itemDatas.get(itemIndex);
                    tvName.setText(itemData.title);

                    // A positive resource id takes priority; otherwise the Drawable is used, which
                    // may be null and then leaves the icon empty.
                    if (itemData.iconRes > 0) {
                        ivIcon.setImageResource(itemData.iconRes);
                    } else {
                        ivIcon.setImageDrawable(itemData.icon);
                    }

                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    item.setLayoutParams(params3);

                    flItem.addView(item);

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener runs, so a listener that
                            // opens other UI does not stack on top of it.
                            shareWindow.dismiss();
                            onPlatformClick(itemData.platform);
                        }
                    });
                    // Advances only for filled cells, so itemIndex stays aligned with itemDatas
                    // across rows.
                    itemIndex++;
                }
                llRow.addView(flItem);
            }
        }
    }

}
