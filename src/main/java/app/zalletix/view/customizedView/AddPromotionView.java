/*
 * Builds the view for one promotion module: a title, a status line and a row of goods cards, each
 * card opening the goods detail page when tapped. addPromotionGoodsView inflates the module and
 * adds one card per non-null item through getPromtionGoods. It then fills the status line with a
 * live countdown when the status is 2, or with the promotion's status text otherwise. The
 * countdown timer is kept in a field across calls, so repeated builds reuse it and a non-countdown
 * status stops it. Click handlers cast the context to BaseActivity, so the view must be created
 * with an activity of that type.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.TimerUtil;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 添加专场
 */
public class AddPromotionView {

    private Context context;
    private PromotionpListGoodsBean promotionList;
    /**
     * Time left in milliseconds, end time minus server time; it keeps its previous value if either
     * time fails to parse.
     */
    private long endPromitionMillisecond;
    /**
     * One timer per instance: it is created only when null and is stopped and cleared once the
     * status leaves the countdown state.
     */
    private TimerUtil timerUtil;
    /**
     * Kept as a field because the timer callbacks write to it after addPromotionGoodsView has
     * returned.
     */
    private TextView promotionStatusInfoTv;
    /**
     * Value of getIsShowMore that appends the "see more" tile to the goods row.
     */
    private static final int IS_SHOWMORE = 1;
    //标签初始化
    private GoodsTagModelWork goodsTagModelWork;

    protected static final String TAG = "AddPromotionView";

    /**
     * Caches the shared GoodsTagModelWork, which supplies the bonded and direct-mail tag icon URLs
     * and sizes for each card.
     */
    public AddPromotionView(Context context, PromotionpListGoodsBean promotionList) {
        this.context = context;
        this.promotionList = promotionList;
        goodsTagModelWork = GoodsTagModelWork.getInstance(context);
    }

    public View addPromotionGoodsView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LayoutInflater inflater = LayoutInflater.from(context);
        View promotionView = inflater.inflate(R.layout.item_promotion, null);
        promotionStatusInfoTv = (TextView) promotionView.findViewById(R.id.promotionStatusInfo);
        TextView tvPromotionTitle = (TextView) promotionView.findViewById(R.id.tvPromotionTitle);
        LinearLayout promotionLl = (LinearLayout) promotionView.findViewById(R.id.promotion_scroll_ll);
        LinearLayout llMore = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_promotion_more, null);
        promotionLl.removeAllViews();
        // Null entries are skipped, so the row may hold fewer cards than the list has items.
        List<PromotionGoodsBean> lstpg = promotionList.getItemList();
        for (PromotionGoodsBean goodsModel : lstpg) {
            if (goodsModel != null) {
                promotionLl.addView(getPromtionGoods(goodsModel));
            }
        }

        // Status 2 runs a countdown; any other status shows the status text in the main color.
        if (promotionList.getPromotionStatus() == 2) {
            try {
                Date endPayDate = sdf.parse(promotionList.getEndTime());
                Date serverDate = sdf.parse(promotionList.getServerTime());
                // Both times come from the server, so the device clock plays no part: an end time
                // 90 seconds after the server time gives 90000 ms.
                endPromitionMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A negative remainder or an already running timer means no new countdown is started.
            if (endPromitionMillisecond >= 0 && timerUtil == null) {
                timerUtil = new TimerUtil();
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder countDownText) {
                        promotionStatusInfoTv.setText(countDownText);
                    }
                    @Override
                    public void onFinish() {
                        // On completion the line is set to all-zero fields instead of being left
                        // on the last tick.
                        promotionStatusInfoTv.setText(timerUtil.showTime("00", "00", "00", "00", false));
                    }
                });
                // Ticks every 1000 ms, and each tick replaces the status text with the formatted
                // remainder.
                timerUtil.startCountdown(endPromitionMillisecond, 1000);
            }
        } else {
            if (timerUtil != null) {
                // Stops and drops the running countdown so it no longer overwrites the status
                // text.
                timerUtil.onfinish();
                timerUtil= null;
            }
            StringUtils.setText(promotionStatusInfoTv, promotionList.getPromotionStatusInfo());
            promotionStatusInfoTv.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        StringUtils.setText(tvPromotionTitle, promotionList.getModularTtitle());
        // The tile is added after all goods, so it sits at the end of the row.
        int isShow=promotionList.getIsShowMore();
        if(isShow==IS_SHOWMORE){
            promotionLl.addView(llMore);
        }else{
            promotionLl.removeView(llMore);
        }
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the analytics event, then opens the full item list for this promotion in
                // the guide's store.
                MobclickAgent.onEvent(context, "promotionMoreEvent");
                //查看更多
                UIHelper.startPromotionItemActivity((BaseActivity) context, promotionList.getPromotionId(), Constants.cust.getGuideBean().getStoreId());
            }
        });
        return promotionView;
    }



    /**
     * Builds one goods card with a tag mark, a sale-status badge, the picture, both prices and the
     * title, plus a tap that opens the goods detail page. With a null model the views are left as
     * inflated.
     */
    public View getPromtionGoods(final PromotionGoodsBean goodsModel) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion_goods, null);
        ImageView promotionGoodsIv = (ImageView) ViewHolder.get(view, R.id.promotion_goods_iv);
        ImageView saleMarkIv = ViewHolder.get(view, R.id.sale_mark_iv);
        ImageView saleStauteIv = ViewHolder.get(view, R.id.sale_staute_iv);
        TextView tvPrice = ViewHolder.get(view, R.id.price_tv);
        TextView tvPromotionPrice = ViewHolder.get(view, R.id.promotionPrice_tv);
        TextView isPresaleView=ViewHolder.get(view,R.id.is_pre_sale_tv);
        TextView proTitleView=ViewHolder.get(view,R.id.pro_title);
        if (goodsModel != null) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each only when
            // its URL is non-empty; any other case hides the mark. The layout params are adjusted
            // before the icon loads.
            if (goodsModel.getItemTradeType() == 1 && !StringUtils.isEmpty(bondedIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(saleMarkIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl,saleMarkIv);
            } else if (goodsModel.getItemTradeType() == 2 && !StringUtils.isEmpty(directMailIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(saleMarkIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl,saleMarkIv);
            } else {
                saleMarkIv.setVisibility(View.GONE);
            }
            // Status 1 shows the ic_yixiajia badge and status 2 the sold-out badge; any other
            // status hides it.
            if (goodsModel.getItemStatus() == 1) {
                saleStauteIv.setImageResource(R.drawable.ic_yixiajia);
                saleStauteIv.setVisibility(View.VISIBLE);
            } else if (goodsModel.getItemStatus() == 2) {
                saleStauteIv.setImageResource(R.drawable.ic_sale_out);
                saleStauteIv.setVisibility(View.VISIBLE);
            } else {
                saleStauteIv.setVisibility(View.GONE);
            }

            // The picture URL is passed through PictureSpaceCenter with 400, and a placeholder
            // shows while it loads.
            String picUrl = PictureSpaceCenter.getHandledUrl(context, goodsModel.getPicUrl(),400);
            WelreVioImageLoader.getInstance().loadImage(picUrl,R.drawable.list_loading_goods2,promotionGoodsIv);
            StringUtils.setText(tvPrice,  "¥" + goodsModel.getPrice());
            StringUtils.setText(tvPromotionPrice,  "¥" + goodsModel.getMemberPrice());
            // Strikes through the original price; setFlags replaces all paint flags, so
            // anti-aliasing is set again in the same call.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Prices are compared as strings, so the original price is hidden only when its text
            // exactly matches the member price.
            if (goodsModel.getPrice().equals(goodsModel.getMemberPrice())) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
            if (goodsModel.getIsPreSale().equals("1")){//预售
                isPresaleView.setVisibility(View.VISIBLE);
                // Two ideographic spaces indent the title while the presale label is visible.
                proTitleView.setText("　　"+goodsModel.getTitle());
            }else{//普通
                isPresaleView.setVisibility(View.GONE);
                proTitleView.setText(goodsModel.getTitle());
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "promotionGoodsEvent");
                String storeId = goodsModel.getStoreId();
                // An empty store id or "0" falls back to the current store id from SysHelper.
                if (StringUtils.isEmpty(storeId) || storeId.equals("0")) {
                    storeId = SysHelper.getCurrentStoreId(context) + "";
                }
                UIHelper.startGoodsDetail((BaseActivity) context, goodsModel.getLocalItemId(), storeId);
            }
        });
        return view;
    }
}
