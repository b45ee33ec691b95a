/*
 * A "discover" list screen built on a pull-to-refresh list fragment, with a presenter that fetches
 * one page at a time. initView binds the views, creates the presenter, sets up the title bar and
 * starts a location lookup that refines the coordinates. It then installs a CustomPageAdapter.
 * Each onDataPrepare sends the current coordinates and paging values to the presenter. The
 * presenter answers through setCustomPageData or setDefaultPageData, and both hand the rows and
 * total to the base class's load-success handler.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.presenter.found.NewFoundContract;
import app.zalletix.presenter.found.NewFoundPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

public class NewFoundFragment extends BaseAbsFragment<PullToRefreshListView> implements NewFoundContract.View {

    @Bind(R.id.ibt_back)
    ImageButton mBackBtn;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    private String mCurrentCity;

    private NewFoundContract.Presenter mPresenter;


    /**
     * Coordinates sent with every page request; they stay 0.0 until initLoaction copies in the
     * cached values.
     */
    private double mLongitude = 0.0D;
    private double mLatitude = 0.0D;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_1, false, true);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        // mPresenter must exist before any onDataPrepare call, since that method dereferences it
        // without a check.
        mPresenter = new NewFoundPresenter(this);
        super.initView();
        // Runs after ButterKnife.bind, because initToolbar writes to the bound title and
        // back-button fields.
        initToolbar();
        initLoaction();
        initAdapter(new CustomPageAdapter(getActivity()));
        setFooter(new LinearLayout(getContext()));
    }

    @Override
    public void onDestroy() {
        // Releases the shared GoodsTagModelWork instance tied to this activity when the fragment
        // is destroyed.
        GoodsTagModelWork.getInstance(getActivity()).destory();
        super.onDestroy();
    }

    /**
     * 定位
     */
    private void initLoaction() {
        // Seeds the coordinates from the values cached on App. Requests made before the location
        // listener fires, or after it fails (setFailAction does nothing), use these cached
        // numbers.
        mLongitude = App.getContext().customerLng;
        mLatitude = App.getContext().customerLat;

        LocationCenter.getCenter().getLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation location) {
                // Overwrites the seeded coordinates, so only later page requests carry the fresh
                // location.
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                mCurrentCity = location.getCity();
            }

            @Override
            public void setFailAction() {
            }
        });
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        mTitleTv.setText("发现");
        mTitleTv.setTextSize(20);
        mBackBtn.setVisibility(View.GONE);
    }

    /**
     * 请求自定义页面数据
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Every argument is sent as a string; the doubles are concatenated, so an unset position
        // goes out as "0.0". Page index and size come from the base list fragment.
        mPresenter.getCustomerHome(Constants.getCustomerId() + "", mLongitude + "", mLatitude + "", getString(R.string.APP_VERSION), getIndexPage(), getPageSize());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * 配置过自定义页面的展示
     */
    @Override
    public void setCustomPageData(CustomPageBean bean) {
        // The total arrives as a string and is parsed with BaseParser before the base class uses
        // it for paging. The current isDrawDown() state is passed through.
        executeOnLoadDataSuccess(bean.getHomeDataList(), BaseParser.parseInt(bean.getTotal()), isDrawDown());
    }

    /**
     * 未配置过自定义页面的展示
     */
    @Override
    public void setDefaultPageData(NewFoundPageBean bean) {
        executeOnLoadDataSuccess(bean.getStoreList(), BaseParser.parseInt(bean.getTotal()), isDrawDown());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls mTitleTv and mBackBtn through the binder's
        // unbind.
        ButterKnife.unbind(this);
    }
}
