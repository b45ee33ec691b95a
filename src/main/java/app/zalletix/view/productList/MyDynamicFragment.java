/*
 * Shows the current customer's liked dynamics as a pull-to-refresh list, one page per request.
 * onDataPrepare fetches a page and hands the parsed beans to the base class, and onGetView draws
 * each row from the adapter's items. Tapping a row's like count sends a praise toggle through
 * setSubmitDynamicFavor. That method edits the bean, drops it from the adapter data when it was
 * liked, and then asks for the list again. Tapping the row itself opens the dynamic's detail
 * screen.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.guiderStation.ShopGuideDynamicBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

/**
 * 我的喜欢——动态
 */
public class MyDynamicFragment extends BaseAbsFragment<PullToRefreshListView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_dynamic, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Only a successful response is used: the dynamicFavorList string is parsed into beans and
        // passed, with the server total and the isDrawDown flag, to executeOnLoadDataSuccess. A
        // non-success response or an onError call leaves the list as it is.
        StandardCallback likeCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                if (baseAnalysis.success()){
                    Debug.d(TAG, "GetDynamicFavorList =" + baseAnalysis);
                    JsonAnalysis<ShopGuideDynamicBean> analysisList = new JsonAnalysis<ShopGuideDynamicBean>();
                    String jsonFavorArray = baseAnalysis.getStringFromResult("dynamicFavorList");
                    List<ShopGuideDynamicBean> favorModelList = analysisList.listFromJson(jsonFavorArray, ShopGuideDynamicBean.class);
                    executeOnLoadDataSuccess(favorModelList, baseAnalysis.getTotal(), isDrawDown);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        };
        // The page index and page size come from the base class, so each call fetches whichever
        // page the base class is on, for the id from Constants.getCustomerId().
        RequestApi.getInstance().getDynamicFavorList(Constants.getCustomerId(), getIndexPage(), getPageSize(), likeCallback);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic, null);
        }
        // The bean at this position is stored as the tag of both clickable views below. Their
        // listeners read it back from the tag, so a recycled convertView always acts on the item
        // bound to it last.
        final ShopGuideDynamicBean model = (ShopGuideDynamicBean) getAdapter().getItem(position);
        Debug.d(TAG, "GetDynamicFavorList model=" + model);
        View dynamicRl = ViewHolder.get(convertView, R.id.dynamic_rl);
        ImageView logoIv = ViewHolder.get(convertView, R.id.dynamic_logo_iv);
        TextView titleTv = ViewHolder.get(convertView, R.id.dynamic_title_tv);
        TextView likeTv = ViewHolder.get(convertView, R.id.dynamic_like_tv);
        TextView collectTv = ViewHolder.get(convertView, R.id.dynamic_collect_tv);
        WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(),
                R.drawable.list_loading_goods2, logoIv);
        StringUtils.setText(titleTv, model.getDynamicTitle());
        StringUtils.setText(likeTv, model.getLikeNum()+"");
        likeTv.setTag(model);
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmitDynamicFavor(v);
            }
        });
        dynamicRl.setTag(model);
        dynamicRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopGuideDynamicBean model = (ShopGuideDynamicBean) v.getTag();
                UIHelper.startDynamicDetail((BaseActivity) getActivity(), model.getDynamicId(), -1);
            }
        });
        return convertView;
    }

    /**
     * 喜好动态提交
     * @param v
     */
    private void setSubmitDynamicFavor(View v) {

        // favorType is 1 when the like count is 0 or less and 0 otherwise; a count of 3 sends 0.
        // The choice rests on the count alone, not on hasLike.
        final ShopGuideDynamicBean model = (ShopGuideDynamicBean) v.getTag();
        int favorType;
        if(model.getLikeNum() <= 0){
            favorType = 1;
        } else {
            favorType = 0;
        }

        RequestApi.getInstance().submitDynamicPraise(Constants.getCustomerId()+"", model.getDynamicId(), favorType, new StandardCallback(getActivity()) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // On success with hasLike 1, the bean flips to 0, its count drops by one (3
                // becomes 2) and it is removed from the adapter data; otherwise it flips to 1 and
                // the count rises by one. The adapter is then refreshed and the list requested
                // again with isDrawDown true.
                if (baseAnalysis.success()){
                    if(model.getHasLike() == 1){
                        model.setHasLike(0);
                        model.setLikeNum((model.getLikeNum() - 1) + "");
                        getAdapter().getData().remove(model);
                    } else {
                        model.setHasLike(1);
                        model.setLikeNum((model.getLikeNum() + 1) + "");
                    }
                    getAdapter().notifyDataSetChanged();
                    onDataPrepare(true);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // cancleAll gets the same fragment that was passed to the StandardCallback in
        // onDataPrepare, and runs before the base teardown.
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }

}
