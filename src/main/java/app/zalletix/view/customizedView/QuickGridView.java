/*
 * Lays out home-page shortcut icons as rows of QuickItemView inside the quick_default_ll
 * container, eachLineIcon items per row. setData chooses the layout by modularStyle: style 0 adds
 * the whole list as one row without clearing, and any other style clears the container and adds
 * one row per slice. setPageType and setMGuideId must be called before setData to reach the items,
 * since setGridData reads them while building. While attached to a window the view listens for
 * ChangeDynamicNumEvent and lowers the dynamic count on the remembered type 10 item.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.event.ChangeDynamicNumEvent;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.QuickIconBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快捷功能区
 * 
 */
public class QuickGridView extends RelativeLayout {

    private LinearLayout defaultStyleLayout;
    /**
     * Icons per row, taken from the bean; it is used both to slice rows and as the divisor for
     * item width, so it must be nonzero.
     */
    private int eachLineNum;
    /**
     * The last type 10 item built by setGridData; the event handler updates only this item.
     */
    private QuickItemView mGuidDynamicItemView;
    private HomeHeadBean homeHeadBean;
    private int modularStyle;
    private String mGuideId;
    private int pageType;

    public QuickGridView(Context context) {
        this(context, null);
    }

    public QuickGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_quick_grid, this, true);

        defaultStyleLayout = (LinearLayout) findViewById(R.id.quick_default_ll);
        defaultStyleLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setData(int modularStyle, HomeHeadBean homeHeadBean) {
        this.modularStyle = modularStyle;
        this.homeHeadBean = homeHeadBean;
        eachLineNum = homeHeadBean.getEachLineIcon();
        // Style 0 does not call clean, so calling setData again appends another row after the
        // existing ones.
        if (modularStyle == 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            linearLayout.setGravity(Gravity.CENTER);
            setGridData(homeHeadBean.getIconList());
        } else {
            clean();
            int count = homeHeadBean.getIconList().size();
            // Row count is a ceiling division: 7 icons at 4 per row give 7 % 4 = 3, so 7 / 4 + 1 =
            // 2 rows, sliced as [0,4) and [4,7).
            if (count > eachLineNum) {
                int line;//行数
                if (count % eachLineNum == 0) {
                    line = count / eachLineNum;
                } else {
                    line = count / eachLineNum + 1;
                }
                for (int i = 0; i < line; i++) {
                    int end = (i + 1) * eachLineNum;
                    // Clamps the end of the last slice to the list size so subList stays in range.
                    if (end >= homeHeadBean.getIconList().size()) {
                        end = homeHeadBean.getIconList().size();
                    }
                    setGridData(homeHeadBean.getIconList().subList(i * eachLineNum, end));
                }
            } else {
                setGridData(homeHeadBean.getIconList());
            }
        }
    }

    private void setGridData(List<QuickIconBean> subList) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Each item's minimum width is the display width divided by eachLineNum, for example 1080
        // px / 4 = 270 px, so a full row spans the screen.
        int itemWeight = DimensUtil.getDisplayWidth(getContext()) / eachLineNum;
        QuickItemView quickItemView;
        for (QuickIconBean quickIconBean : subList) {
            quickItemView = new QuickItemView(getContext());
            quickItemView.setMinimumWidth(itemWeight);
            quickItemView.setGravity(Gravity.CENTER);
            // Type 15 gets the coupon count as its badge number, type 10 gets the dynamic count
            // and the guide id, and all other types get 0. Page type 1 passes store id -1, which
            // QuickItemView forwards as the store id on click.
            if (quickIconBean.getAdvertisementType() == 15) {
                quickItemView.setIconData(quickIconBean, homeHeadBean.getCouponNum(), homeHeadBean.getSignPointNum(), pageType == 1 ? -1 : SysHelper.getCurrentStoreId(defaultStyleLayout.getContext()));
            } else if (quickIconBean.getAdvertisementType() == 10) {
                quickItemView.setIconData(quickIconBean, homeHeadBean.getDynmaicNum(), homeHeadBean.getSignPointNum(), pageType == 1 ? -1 : SysHelper.getCurrentStoreId(defaultStyleLayout.getContext()));
                quickItemView.setMGuideId(mGuideId);
                mGuidDynamicItemView = quickItemView;
            } else {
                quickItemView.setIconData(quickIconBean, 0, homeHeadBean.getSignPointNum(), pageType == 1 ? -1 : SysHelper.getCurrentStoreId(defaultStyleLayout.getContext()));
            }
            linearLayout.addView(quickItemView);
        }
        defaultStyleLayout.addView(linearLayout);
    }

    public void clean() {
        defaultStyleLayout.removeAllViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDynamicNum(ChangeDynamicNumEvent event) {
        if (mGuidDynamicItemView != null) {
            // Decrements the count the bean keeps as a string and pushes the new value to the
            // guide item, so 5 becomes "4".
            int index = homeHeadBean.getDynmaicNum() - 1;
            homeHeadBean.setDynmaicNum("" + index);
            mGuidDynamicItemView.changeDynamicNum(index);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setMGuideId(int mGuideId) {
        // Stored as a string because QuickItemView uses it as a fallback link id.
        this.mGuideId = mGuideId + "";
    }
}
