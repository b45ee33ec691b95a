/*
 * Builds a quick-entry strip of one or two rows of tappable entries from a model's inner list.
 * getItemView lazily inflates the root with a top row and a hidden bottom row. setModel
 * dereferences mView, so getItemView must come first; it then stores the list and posts a pass
 * that fills only the top row for one to five entries, or both rows through showAll for more. Each
 * entry is a QuickEntryItemView whose click goes to jumpTo, which drops rapid repeat taps and
 * branches on the entry's link type. mCurrentPosition lets repeated binds of the same position be
 * skipped unless a refresh is requested.
 */
package app.zalletix.view.homepage.view.quickentry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.utils.LoginedUtil;
import app.zalletix.view.homepage.base.DynamicViewBase;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryItemModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;
import app.zalletix.view.integral.SignInActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.utils.FastClickAvoider;
import com.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 快捷入口动态类
 */
public class QuickEntryDynamincView extends DynamicViewBase implements IDynamicRecyleItemView {


    /**
     * Shared by setModel, showAll and getItemView; setData can leave it null.
     */
    List<QuickEntryItemModel> items = new ArrayList<>();
    private LinearLayout mView;
    private LinearLayout top, bottom;
    private int mWidth;
    //设置间距
    private int margin = 10;
    /**
     * Starts at -1 so the first setModel call always binds.
     */
    private int mCurrentPosition = -1;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    public QuickEntryDynamincView(Activity context) {
        super(context);
    }

    private void initRootView() {
        ScreenUtil.getInstance().init(this.mContext);
        mView = (LinearLayout) inflater.inflate(layoutId, null);
        top = (LinearLayout) mView.findViewById(R.id.ll_quick_entry_top);
        bottom = (LinearLayout) mView.findViewById(R.id.ll_quick_entry_bottom);
        // The bottom row stays hidden until showAll is used for more than five entries.
        bottom.setVisibility(View.GONE);
    }

    @Override
    public QuickEntryDynamincView setData(TradingAreaBaseModel model) {
        if (model != null) {
            this.model = model;
        }

        // An empty inner list is stored as null, so callers must check items before use; a null
        // model also leaves items null.
        items = (model == null || model.getInnerModelList() == null || model.getInnerModelList().size() <= 0) ? null : model.getInnerModelList();


        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trading_area_quick_entry_view_layout;
    }


    /**
     * Width, height and weight are copied from params for each entry; only the first entry in a
     * row has no left margin.
     */
    private void addView(LinearLayout.LayoutParams params, List<QuickEntryItemModel> list, LinearLayout parent) {
        for (int i = 0; i < list.size(); i++) {
            // each item gets its own params so only items after the first carry the left margin
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(params.width, params.height, params.weight);
            if (i != 0) {
                itemParams.leftMargin = margin;
            }
            QuickEntryItemModel item = list.get(i);
            parent.addView(getItemView(item, itemParams, list.size()));
        }
    }


    /**
     * An even count splits in half, e.g. 8 gives 4 on top and 4 below. An odd count puts 4 on top
     * when size % 4 == 3 and 5 otherwise, so 7 gives 4 + 3 and 9 gives 5 + 4. Rows are sliced from
     * items, which setModel sets to the same list that is passed in.
     */
    private void showAll(LinearLayout.LayoutParams params, List<QuickEntryItemModel> list) {
        bottom.setVisibility(View.VISIBLE);
        if (list.size() % 2 == 0) {
            List<QuickEntryItemModel> topItems = items.subList(0, list.size() / 2);
            addView(params, topItems, top);
            List<QuickEntryItemModel> bottomItems = items.subList(list.size() / 2, list.size());
            addView(params, bottomItems, bottom);
        } else {
            int i;
            if (items.size() % 4 == 3) {
                i = 4;
            } else {
                i = 5;
            }
            List<QuickEntryItemModel> topItems = items.subList(0, i);

            addView(params, topItems, top);

            // In the odd case the bottom row gets fixed widths equal to a top cell's share instead
            // of weights, so its shorter row lines up with the top columns. With a 1080px screen,
            // 90px of padding and i = 4: (990 - 30) / 4 = 240px per entry.
            int screenWidth = ScreenUtil.getInstance().getScreenWidth();
            int padding = DimensUtil.dpToPixels(mContext, 15) * 2;
            int contentWidth = screenWidth - padding;
            int width = contentWidth - margin * (i - 1);
            LinearLayout.LayoutParams botmParams = new LinearLayout.LayoutParams(width / i, ViewGroup.LayoutParams.MATCH_PARENT);

            addView(botmParams, items.subList(i, items.size()), bottom);
        }
    }


    /**
     * totleItemNum receives the size of the whole list, not of the row, so every entry in the
     * strip gets the same logo size from QuickEntryItemView.getLogoSize.
     */
    private View getItemView(QuickEntryItemModel item, ViewGroup.LayoutParams params, int itemsNum) {

        QuickEntryItemView itemView = QuickEntryItemView.newBuilder()
                .mContext(mContext)
                .totleItemNum(items.size())
                .quickEntryItemModel(item)
                .mTitle(item.getPicTitle())
                .mListener(new QuickEntryItemView.OnQuickEntryItemCLickListener() {
                    @Override
                    public void onQuickItemClick(QuickEntryItemModel model) {
                        jumpTo(model);
                    }
                })
                .mLogoUrl(getLogoUrl(item))
                .build();

        // getMView applies the logo size before returning the cell's root view.
        View view = itemView.getMView();


        if (view != null) {
            view.setLayoutParams(params);
            // The view carries its model as a tag, in addition to the model captured in the click
            // listener.
            view.setTag(item);
        }

        return view;
    }

    /**
     * A tap inside FastClickAvoider's window does nothing. Type 1 needs a logged-in state and a
     * network connection, then opens SignInActivity and logs the "tradingareaSignEvent" analytics
     * event. Types 2 and 3 only run the login check. Types 4 and 5 return when the sort type is
     * "0". Any other type does nothing.
     */
    private void jumpTo(QuickEntryItemModel model) {
        int type = model.getLinkType();
        if (!fastClickAvoider.isFastClick()) {

            switch (type) {
                case 1://签到
                    if (!LoginedUtil.checkLoginState(mContext)) {
                        return;
                    } else {
                        if (!NetUtil.isNetworkConnected(mContext)) {
                            ToastUtil.showNotNetToast(mContext);
                            return;
                        } else {
                            Intent intent = new Intent(mContext, SignInActivity.class);
                            this.mContext.startActivity(intent);
                            MobclickAgent.onEvent(mContext, "tradingareaSignEvent");
                        }

                    }

                    break;
                case 2:
                    if (!LoginedUtil.checkLoginState(mContext)) {
                        LoginedUtil.checkLoginState(mContext);
                    }
                    break;
                case 3:
                    LoginedUtil.checkLoginState(mContext);
                    break;
                case 4:
                    if (model.getSortType().equals("0")) {
                        return;
                    }
                    break;
                case 5:
                    if (model.getSortType().equals("0")) {
                        return;
                    }
                    break;
            }

        }
    }

    private String getLogoUrl(QuickEntryItemModel item) {
        return item.getPicUrl();
    }


    @Override
    public View getItemView() {
        // The root and both rows are created only on the first call, and later calls return the
        // same view.
        if (mView == null) {
            initRootView();
        }
        return mView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        // Rebinding the same position is skipped unless isFresh is true.
        if (mCurrentPosition == position && !isFresh) return;
        mCurrentPosition = position;
        // With a null model or an empty list, the whole strip is hidden and the rows keep their
        // old children.
        if (model == null || model.getInnerModelList().size() == 0) {
            mView.setVisibility(View.GONE);
            return;
        }

        mView.setVisibility(View.VISIBLE);
        // The bottom row is hidden again so that a rebind from more than five entries down to five
        // or fewer does not leave the old second row showing.
        bottom.setVisibility(View.GONE);

        this.model = model;
        items = model.getInnerModelList();
        final int itemSize = items.size();

        // Row filling is posted to the view's message queue; itemSize is fixed now, but items is
        // read again when the runnable runs.
        mView.post(new Runnable() {
            @Override
            public void run() {
                // Zero width with weight 1 makes entries in a row share its width equally.
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                if (itemSize > 0 && itemSize <= 5) {
                    top.removeAllViews();
                    addView(childParams, items, top);
                } else if (itemSize > 5) {
                    top.removeAllViews();
                    bottom.removeAllViews();
                    showAll(childParams, items);
                }
            }
        });


    }


}
