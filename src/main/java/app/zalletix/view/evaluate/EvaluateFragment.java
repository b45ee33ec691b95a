/*
 * Shows one tab of the evaluation centre as a pull-to-refresh list of order items: dataType 0
 * lists items still to be evaluated, and any other value lists items already evaluated.
 * onDataPrepare requests a page for the current customer and dataType, and onLineCallBack parses
 * the reply. The callback then updates the points hint, the evaluation flags and the parent
 * activity's tab count, and passes the items to the base class, which renders each row through
 * onGetView. All row clicks go through one shared listener that finds the bean from the position
 * stored in the clicked view's tag. A broadcast, or an EvaluateMessageEvent posted on EventBus,
 * reloads the list.
 */
package app.zalletix.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateFragment extends BaseAbsFragment<PullToRefreshListView> {
    /**
     * True until the first request is made; after that it holds the isDrawDown value of the latest
     * onDataPrepare call and is handed to executeOnLoadDataSuccess with the next page of results.
     */
    private boolean isFirstLoading = true;
    /**
     * One instance is shared by both row buttons, so a tap that isFastClick rejects on either
     * button is ignored.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Only a non-empty result is parsed. Any exception thrown while parsing or updating views is
     * printed and sent to onError, which only ends the refresh indicator and leaves the list as it
     * was.
     */
    private StandardCallback onLineCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) {
            try {
                JsonAnalysis<OrderEvaluateBean> jsonAnalysis = new JsonAnalysis<>();
                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    // The items come from the itemOrderEvaluationList field inside the result,
                    // while the total comes from the analysis object itself.
                    List<OrderEvaluateBean> goodsModels = jsonAnalysis
                            .listFromJson(baseAnalysis.getStringFromResult("itemOrderEvaluationList"), OrderEvaluateBean.class);
                    int evaluateTotal = baseAnalysis.getTotal();

                    baseAnalysis.getIntFromResult("maxPointNum");
                    // The points hint is hidden when either the points per evaluation or the item
                    // total is zero; for example, a commentPointNum of 0 hides it whatever the
                    // total is.
                    int commentPointNum = baseAnalysis.getIntFromResult("commentPointNum");
                    if(commentPointNum == 0 || evaluateTotal == 0){
                        tvMaxPoint.setVisibility(View.GONE);
                    }

                    // Both picture-comment values are kept in fields because the evaluate button
                    // forwards them to EvaluateDetailActivity as intent extras.
                    isOpenPicComment = baseAnalysis.getIntFromResult("isOpenPicComment");
                    picCommentPointNum = baseAnalysis.getIntFromResult("picCommentPointNum");
                    // Example: with isOpenPicComment 1, commentPointNum 10 and picCommentPointNum
                    // 5, the hint names both 10 and 5 points; with any other isOpenPicComment
                    // value it names only the 10.
                    if(isOpenPicComment == 1){
                        StringUtils.setText(tvMaxPoint,"评价最高可赚" + commentPointNum + "积分，晒图再送" + picCommentPointNum + "积分");
                    }else{
                        StringUtils.setText(tvMaxPoint,"评价最高可赚" + commentPointNum + "积分");
                    }

                    // The evaluate button reads this flag. The cast on the next line assumes the
                    // host activity is EvaluatsCenterActivity; any other host throws a
                    // ClassCastException, which the catch below turns into onError.
                    isEnabledEvaluation = baseAnalysis.getIntFromResult("isEnabledEvaluation");//1商品可以评价,0表示没有可评价商品
                    ((EvaluatsCenterActivity) getActivity()).setEvaluateTotal(dataType, evaluateTotal);

                    // Rows in the to-evaluate tab get a 1 pixel divider, while evaluated rows are
                    // separated by 10dp converted to pixels for the current display.
                    getPullToRefreshAdapterViewBase().getRefreshableView().setDividerHeight( dataType==HAS_TO_EVALUATE?1:DimensUtil.dpToPixels(getActivity(),10));

                    executeOnLoadDataSuccess(goodsModels, baseAnalysis.getTotal(), isFirstLoading);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(1);
            }
        }

        @Override
        public void onError(int errorNo) {
            // Uses the base-class list field directly and stops only the refresh animation.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };
    private TextView tvMaxPoint;
    private int isOpenPicComment;
    private int isEnabledEvaluation; // 是否可以评价，1表示可以，0表示不可以
    private int picCommentPointNum;

    /**
     * Only ever compared with HAS_TO_EVALUATE, so any value other than 0 behaves as the evaluated
     * tab.
     */
    private int dataType; //数据类型:0代表待评价,1代表已评价;
    private static final int HAS_TO_EVALUATE = 0;

    /**
     * If no arguments are set, dataType keeps its default of 0 and the fragment acts as the
     * to-evaluate tab.
     */
    public EvaluateFragment() {
    }

    /**
     * The dataType is also kept in the arguments, so a fragment that the system re-creates through
     * the empty constructor reads it back in onCreate.
     */
    public EvaluateFragment(int dataType) {
        this.dataType = dataType;
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        setArguments(args);
    }

    /**
     * Used by the activity's pager adapter, with one call per tab.
     */
    public static EvaluateFragment newInstance(int dataType) {
        return new EvaluateFragment(dataType);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_evaluate_orderlist,
                true, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument value replaces the one set by the constructor, so a fragment that the
        // system restores gets its tab type back.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests registered for this fragment are cancelled here. Unregistering from EventBus
        // pairs with the register call in initView.
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration happens here rather than in onCreate, so it must stay balanced with the
        // single unregister in onDestroy.
        EventBus.getDefault().register(this);

        tvMaxPoint = (TextView) findViewById(R.id.tv_max_point);

        // 设置适配器
        initAdapter();

        initNoneDataView();
        // The points hint starts out visible only on the to-evaluate tab; the load callback may
        // hide it later.
        if (dataType == HAS_TO_EVALUATE) {
            tvMaxPoint.setVisibility(View.VISIBLE);
        } else {
            tvMaxPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化无数据时默认的view属性
     */
    private void initNoneDataView() {
        ImageView noneDataImage = (ImageView) findViewById(R.id.image_nogoods);
        noneDataImage.setImageResource(R.drawable.empty_image_order);
        TextView noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        // The empty-state message depends on the tab, just as the list content does.
        if (dataType == HAS_TO_EVALUATE) {
            noRecordTextView.setText("您还没有待评价商品");
        } else {
            noRecordTextView.setText("您还没有已评价商品");
        }
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));
    }


    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        // The row's bean is looked up by adapter position. A recycled convertView is reused;
        // otherwise the row layout is inflated without a parent.
        OrderEvaluateBean info = (OrderEvaluateBean) getModels().get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_evaluate_order_list, null);
        }

        // These two layouts are found with findViewById on every bind, while the remaining views
        // go through ViewHolder.get.
        RelativeLayout rlgoods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);  //商品信息的父布局
        RelativeLayout rlAleadlyEvaluate = (RelativeLayout) convertView.findViewById(R.id.rl_aleadlyEvaluate);  //已经评价的父布局


        // The position is written into the tag on every bind, because recycled rows move between
        // positions and the shared click listener reads it back from the tag.
        rlgoods.setTag(position);
        rlgoods.setOnClickListener(itemClickListener);

        TextView tvMsg = ViewHolder.get(convertView, R.id.tv_msg);   //商品信息
        TextView tvMark = ViewHolder.get(convertView, R.id.tv_mark); //商品积分
        TextView tvSku = ViewHolder.get(convertView, R.id.tv_sku);    //商品sku

        RelativeLayout rl_no_createtime = ViewHolder.get(convertView, R.id.rl_no_createtime); // 没有评价时间
        TextView tvPjNo = ViewHolder.get(convertView, R.id.tv_pj_no);              //评价内容
        TextView tvPjCreatetime = ViewHolder.get(convertView, R.id.tv_pj_createtime);          //评价时间
        TextView tvPjStates = ViewHolder.get(convertView, R.id.tv_pj_states);                    // 评价星级

        Button btEvaluate = ViewHolder.get(convertView, R.id.btn_public_order);
        Button btToEvaluate = ViewHolder.get(convertView, R.id.btn_to_evaluate);


        btEvaluate.setTag(position);
        btEvaluate.setOnClickListener(itemClickListener);


        btToEvaluate.setTag(position);
        btToEvaluate.setOnClickListener(itemClickListener);

        ImageView ivgood = ViewHolder.get(convertView, R.id.iv_goods);

        if (info != null) {
            WelreVioImageLoader.getInstance().loadImage(info.getPicPath(), R.drawable.list_loading_goods2, ivgood);
            StringUtils.setText(tvMsg, info.getTitle());
            StringUtils.setText(tvSku, info.getSku());
            // On the to-evaluate tab a row shows the evaluate button and hides both the review
            // block and the points. On the evaluated tab it shows the review block and the earned
            // points; for example, a pointNum of 20 gives a label with 20 in it.
            if (dataType == HAS_TO_EVALUATE) {
                //待评价
                rlAleadlyEvaluate.setVisibility(View.GONE);
                btToEvaluate.setVisibility(View.VISIBLE);
                tvMark.setVisibility(View.GONE);
            } else {
                //已经评价
                rlAleadlyEvaluate.setVisibility(View.VISIBLE);
                btToEvaluate.setVisibility(View.GONE);
                tvMark.setVisibility(View.VISIBLE);
                StringUtils.setText(tvMark, "已获得" + info.getPointNum() +"积分");
            }
            // The creation-time row is hidden on both tabs.
            rl_no_createtime.setVisibility(View.GONE);
        }

        return convertView;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the Integer position set in onGetView, unboxed here.
            int position = (int) view.getTag();
            final OrderEvaluateBean info = (OrderEvaluateBean) getModels().get(position);
            switch (view.getId()) {
                case R.id.rl_goods:
                    //商品
                    if (info != null && (!StringUtils.isEmpty(info.getLocalItemId()))) {//跳转到商品详情
                        // Both branches open the goods detail screen with the same item id and the
                        // store id as text; for example, a storeId of 0 is sent as "0". Only the
                        // zero case casts the activity to BaseActivity.
                        if (info.getStoreId() == 0) {
                            UIHelper.startGoodsDetail((BaseActivity) getActivity(),
                                    info.getLocalItemId(), info.getStoreId() + "");
                        } else {
                            UIHelper.startGoodsDetail(getActivity(), info.getLocalItemId(), String.valueOf(info.getStoreId()));
                        }

                    }
                    break;
                case R.id.btn_to_evaluate:
                    // 去评价
                   if(!fastClickAvoider.isFastClick()){
                       // When the last reply reported nothing to evaluate, a toast is shown and
                       // the list is reloaded as a pull-down load instead of opening the detail
                       // screen.
                       if(isEnabledEvaluation == 0){
                           ToastUtil.showToast(getActivity(),"没有可评价商品");
                            onDataPrepare(true);
                       }else{
                           // The bean itself is passed as an extra, so putExtra needs
                           // OrderEvaluateBean to be Serializable or Parcelable.
                           Intent intent2 = new Intent(getActivity(), EvaluateDetailActivity.class);
                           intent2.putExtra("isOpenPicComment",isOpenPicComment);
                           intent2.putExtra("picCommentPointNum",picCommentPointNum);
                           intent2.putExtra("orderEvaluate", info);
                           getActivity().startActivity(intent2);
                       }
                   }
                    break;
                case R.id.btn_public_order:
                    // 查看评论
                    // As for the goods row, an item without a local item id opens nothing.
                    if(!fastClickAvoider.isFastClick() && info != null && !StringUtils.isEmpty(info.getLocalItemId())){
                        Intent intent = new Intent(getActivity(),ProEvalutionListActivity.class);
                        // The local item id has to parse as a decimal integer; otherwise
                        // Integer.valueOf throws NumberFormatException.
                        intent.putExtra("EXTRA_PRO_ID",Integer.valueOf(info.getLocalItemId()));
                        getActivity().startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The load mode is stored before the request goes out so the callback can pass it on. The
        // customer id is turned into text by concatenation, and the page size and index come from
        // the base class.
        isFirstLoading = isDrawDown;
        RequestApi.getInstance().getItemOrderEvaluationList(Constants.getCustomerId() + "", dataType, getPageSize(), getIndexPage(),
                onLineCallBack);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Every broadcast delivered to this fragment triggers a reload.
        getData(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateMessageEvent event){
        // Each live tab fragment is registered, so a single event reloads both tabs on the main
        // thread.
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, under the same page name.
        StatService.onPageStart(getActivity(), "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品评价");
    }


}
