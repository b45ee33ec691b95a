/*
 * Turns a JSON array string of homepage modules into models through the handle context, then shows
 * each model as a RecyclerView row whose view class is chosen from the code modularType * 10 +
 * modularStyle. setmHomeDataLists replaces the whole list, while addHomeData appends to it. A
 * SparseArray of per-position flags, together with isFreshing, marks each row loaded since the
 * last call as fresh. A row gets that fresh flag on its first bind after the load, and once no
 * flag is still true the bookkeeping stops.
 */
package app.zalletix.view.homepage.tradeHome.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.TradingAreaViewHandleContext;
import app.zalletix.view.homepage.base.ViewHandleContext;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;
import app.zalletix.view.homepage.view.advertisement.AdvertisementBannerPagerDynamicView;
import app.zalletix.view.homepage.view.advertisement.AdvertisementSingleImageDynamicView;
import app.zalletix.view.homepage.view.advertisement.AdvertisementThreeImageDynamicView;
import app.zalletix.view.homepage.view.advertisement.AdvertisementTwoImageDynamicView;
import app.zalletix.view.homepage.view.goods.NewLeftSlideGoodsView;
import app.zalletix.view.homepage.view.goods.NewMultitudeGoodsView;
import app.zalletix.view.homepage.view.goods.SingleGoodsCarouselView;
import app.zalletix.view.homepage.view.hotnews.StoreHotNewsDynamicView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyBannerPageDynamicView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyGridDynamicView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyLinearDynamicView;
import app.zalletix.view.homepage.view.quickentry.QuickEntryDynamincView;
import app.zalletix.view.homepage.view.spaceview.SpacingDynamicView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaAdapter extends RecyclerView.Adapter<TradingAreaAdapter.TradingAreaViewHolder>{
    protected Activity mActivity;
    /**
     * Holds the parsed array from the last setmHomeDataLists call; addHomeData does not add its
     * items here.
     */
    protected JSONArray mHomeDataLists = new JSONArray();
    protected List<TradingAreaBaseModel> models = new ArrayList<>();
    /**
     * Counts raw JSON entries received, including those that convert turned into null, so it can
     * be larger than models.size().
     */
    private int mCurrentTotal ;

    /**
     * Stays true while some row loaded since the last data change has not been bound yet;
     * onBindViewHolder clears it once no flag in chekArray is true.
     */
    private boolean isFreshing = true;
    /**
     * Keys run from 0 with no gaps, so a key equals its index; true means the row at that position
     * is fresh and not yet bound.
     */
    private SparseArray<Boolean> chekArray = new SparseArray<>();
    protected IDynamicRecyleItemView dynamicView = null;
    protected ViewHandleContext mHandleContext;

    public TradingAreaAdapter(Activity activity) {
        this(activity, "");
    }

    public TradingAreaAdapter(Activity activity, String dataStr) {
        mActivity = activity;
        mHandleContext = new TradingAreaViewHandleContext();
        // An empty string leaves the adapter empty instead of being parsed.
        if (!StringUtils.isEmpty(dataStr)) {
            setmHomeDataLists(dataStr);
        }
    }

    public int addHomeData(String homeDataList) {
        if (!StringUtils.isEmpty(homeDataList)) {
            JSONArray jsonArray = JSON.parseArray(homeDataList);
            // An empty array returns the current total and leaves models, flags and isFreshing as
            // they were.
            if (jsonArray.size() <= 0) return mCurrentTotal;

            isFreshing = true;
            for (Object item : jsonArray) {
                // Each element is handed to the context as its JSON text; items it cannot convert
                // come back null and are dropped.
                TradingAreaBaseModel model = mHandleContext.convert(item.toString());
                if (model != null) models.add(model);
            }

            addToCheckArray(models.size());
            mCurrentTotal += jsonArray.size();
            notifyDataSetChanged();
        }

        return mCurrentTotal;
    }

    public int setmHomeDataLists(String homeDataListStr) {
        // Old models are cleared before the new array is converted, so this call replaces the
        // content rather than adding to it.
        if (models.size()>0){
            models.clear();
        }
        mHomeDataLists = JSONArray.parseArray(homeDataListStr);
        for (Object item : mHomeDataLists) {
            TradingAreaBaseModel model = mHandleContext.convert(item.toString());
            if (model != null) models.add(model);
        }

        // The total is reset to the raw array size, not to the number of converted models.
        mCurrentTotal = mHomeDataLists.size();
        // Flags are rebuilt so that positions 0 to models.size()-1 all start out fresh.
        resetCheckArray(models.size());
        isFreshing = true;
        notifyDataSetChanged();
        return mCurrentTotal;
    }

    private void addToCheckArray(int addNum) {
        for (int i = 0; i < addNum; i++) {
            // Keys continue from the current size, so with 3 entries and addNum 2 the new keys are
            // 3 and 4, which keeps the keys gap-free.
            chekArray.put(chekArray.size(), true);
        }
    }

    private void resetCheckArray(int total) {
        if (chekArray.size() > 0) chekArray.clear();
        for (int i = 0; i < total; i++) {
            chekArray.put(i, true);
        }
    }


    @Override
    public TradingAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TradingAreaViewHolder holder = null;
        // The case values are the codes from getItemViewType; 10 and 13 both build
        // NewLeftSlideGoodsView, and 50 and 51 both build SpacingDynamicView.
        switch (viewType) {
            case 0:
                dynamicView = new AdvertisementSingleImageDynamicView(mActivity);
                break;
            case 1:
                dynamicView = new AdvertisementBannerPagerDynamicView(mActivity);
                break;
            case 2:
                dynamicView = new AdvertisementTwoImageDynamicView(mActivity);
                break;
            case 3:
                dynamicView = new AdvertisementThreeImageDynamicView(mActivity);
                break;
            case 10:
                dynamicView = new NewLeftSlideGoodsView(mActivity);
                break;
            case 11:
                dynamicView = new NewMultitudeGoodsView(mActivity);
                break;
            case 12:
                dynamicView = new SingleGoodsCarouselView(mActivity);
                break;
            case 13:
                dynamicView = new NewLeftSlideGoodsView(mActivity);
                break;
            case 20:
                dynamicView = new QuickEntryDynamincView(mActivity);
                break;
            case 40:
                dynamicView = new StoreHotNewsDynamicView(mActivity, 1);
                break;
            case 50:
            case 51:
                dynamicView = new SpacingDynamicView(mActivity);
                break;
            case 60:
                dynamicView = new MonthlyBannerPageDynamicView(mActivity);
                break;
            case 61:
                dynamicView = new MonthlyLinearDynamicView(mActivity);
                break;
            case 62:
                dynamicView = new MonthlyGridDynamicView(mActivity);
                break;
            default:
                dynamicView = null;
        }


        // For a code with no case, dynamicView is null, no holder is built and null is returned;
        // the field only keeps the most recently created view.
        if (dynamicView != null) holder = new TradingAreaViewHolder(dynamicView);

        return holder;
    }

    @Override
    public void onBindViewHolder(TradingAreaViewHolder holder, int position) {
        // A position with no flag stored counts as fresh.
        holder.setModel(models.get(position), position, chekArray.get(position, true));

        if (isFreshing) {
            // setValueAt takes an index, which matches the position only because the keys run from
            // 0 without gaps.
            chekArray.setValueAt(position, false);
            // indexOfValue compares by reference, and autoboxed true is the shared Boolean.TRUE,
            // so stored flags are found; when none remain, later binds skip this step.
            if (chekArray.indexOfValue(true) == -1) isFreshing = false;
        }

    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * 通过类型和样式区分数据
     * <p>
     * 格式：type * 10 + style
     */
    @Override
    public int getItemViewType(int position) {

        // For modularType 6 and modularStyle 2 the code is 62, which gives a
        // MonthlyGridDynamicView; codes stay distinct only while the style is 0 to 9.
        int modularType = models.get(position).getModularType();
        int modularStyle = models.get(position).getModularStyle();
        int type = modularType * 10 + modularStyle;
        return type;
    }


    /**
     * Wraps one dynamic view, using its getItemView as the row's root view and passing each bind
     * on to it.
     */
    public static class TradingAreaViewHolder extends RecyclerView.ViewHolder {

        private IDynamicRecyleItemView mDynamicView;

        public TradingAreaViewHolder(IDynamicRecyleItemView dynamicView) {
            super(dynamicView.getItemView());
            mDynamicView = dynamicView;
        }

        public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
            mDynamicView.setModel(model, position, isFresh);
        }
    }
}
