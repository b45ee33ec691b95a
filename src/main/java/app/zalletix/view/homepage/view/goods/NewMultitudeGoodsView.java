/*
 * Shows one home-page goods module as a titled grid of product cells with an optional "more" link.
 * getItemView inflates the module layout once and attaches the grid adapter, and setModel then
 * binds a HomeGoodsModulesModel, sets the title and "more" visibility, and wires the click
 * handlers. The adapter reads mHomeGoodsModulesModel each time the grid asks for a cell, so the
 * shared model field drives both the cell count and the cell contents. getItemView must run before
 * setModel, and showView or getItemView before setData, because those methods use the inflated
 * view and the widget fields. Clicks open NationalPavilionActivity with the module id, or the
 * goods detail screen with the item and store ids.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;

import java.text.DecimalFormat;
import java.util.List;

/**
 *多件的商品代码
 */
public class NewMultitudeGoodsView implements IDynamicRecyleItemView {

    /**
     * Image options for the goods picture, with the default square drawable as the placeholder
     * image.
     */
    DisplayImageOptions option = SimpleImageOption.create(R.drawable.ic_default_square);

    private Context mContext;
    private LayoutInflater mInflater;
    private View multitudeGoodsView; //商品主布局
    private MultitudeGoodsGvAdapter mGridAdapter;
    /**更多*/
    private TextView goodsMoreTv;
    /**多个商品列表*/
    private GridView multitudeGoodsGv;
    private HomeGoodsModulesModel  mHomeGoodsModulesModel;
    private TradingAreaBaseModel tradingAreaBaseModel;
    private LinearLayout modularTitleLL;
    private TextView modularTitle;
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Always prints two decimals, so a price of 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//格式化

    List<ModularData> list;

    /**
     * Starts at -1 so that the first setModel call always binds, whatever position it gets.
     */
    private int mCurrentPosition = -1;

    public NewMultitudeGoodsView(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a new module layout but does not look up the child widgets or attach an adapter;
     * setData does those lookups itself afterwards.
     */
    public View showView() {
        multitudeGoodsView = mInflater.inflate(R.layout.layout_multitude_goods_view, null);
        return multitudeGoodsView;
    }

    @Override
    public View getItemView() {
        // The view is inflated and wired only once per instance, so repeated calls return the same
        // view with the same adapter.
        if(multitudeGoodsView == null) {
            multitudeGoodsView = mInflater.inflate(R.layout.layout_multitude_goods_view, null);
            goodsMoreTv = (TextView) multitudeGoodsView.findViewById(R.id.goods_more);
            multitudeGoodsGv = (GridView)multitudeGoodsView.findViewById(R.id.multitude_goods_grid_view);
            mGridAdapter = new MultitudeGoodsGvAdapter();
            multitudeGoodsGv.setAdapter(mGridAdapter);
            modularTitleLL = (LinearLayout) multitudeGoodsView.findViewById(R.id.modular_title_ll);
            modularTitle = (TextView) multitudeGoodsView.findViewById(R.id.modular_title);
        }
        return multitudeGoodsView;
    }

    /**
     * Binds a model without the position check that setModel makes, attaching a new adapter
     * instance and registering both click listeners again on every call.
     */
    public void setData(HomeGoodsModulesModel homeGoodsModulesModel){
        this.mHomeGoodsModulesModel = homeGoodsModulesModel;
        goodsMoreTv = (TextView) multitudeGoodsView.findViewById(R.id.goods_more);
        multitudeGoodsGv = (GridView)multitudeGoodsView.findViewById(R.id.multitude_goods_grid_view);
        multitudeGoodsGv.setAdapter(new MultitudeGoodsGvAdapter());
        modularTitleLL = (LinearLayout) multitudeGoodsView.findViewById(R.id.modular_title_ll);
        modularTitle = (TextView) multitudeGoodsView.findViewById(R.id.modular_title);
        if (!StringUtils.isEmpty(homeGoodsModulesModel.getModularTitle())){
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(homeGoodsModulesModel.getModularTitle());
        }else {
            modularTitleLL.setVisibility(View.GONE);
        }

        // The int concatenated with "" is never an empty string, so this check always passes;
        // values other than 0 or 1 leave the link's visibility as it was.
        if (!StringUtils.isEmpty(homeGoodsModulesModel.getIsShowMore() + "")){
            if (homeGoodsModulesModel.getIsShowMore() == 1){
                goodsMoreTv.setVisibility(View.VISIBLE);
            }else if (homeGoodsModulesModel.getIsShowMore() == 0){
                goodsMoreTv.setVisibility(View.GONE);
            }
        }
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reads tradingAreaBaseModel, which only setModel assigns, so the click needs
                // setModel to have run before it.
                intent.putExtra("ModularId",tradingAreaBaseModel.getModularId());
                Debug.e(tradingAreaBaseModel.getModularId()+"");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });

        multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModularData model =  mHomeGoodsModulesModel.getInnerModelList().get(position);
                // mContext must be a BaseActivity, or this cast throws ClassCastException when a
                // cell is tapped.
                UIHelper.startGoodsDetailNew((BaseActivity)mContext, model.getLocalItemId() + "",model.getStoreId()+ "");
            }
        });
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        // The base model is stored on every call, even when the rebind below is skipped, so the
        // "more" click always uses the latest module id.
        this.tradingAreaBaseModel  = model;
        // Rebinds only when the holder moves to another position or the caller forces a refresh;
        // for example, a second call for position 3 with isFresh false changes nothing on screen.
        if (mCurrentPosition != position || isFresh) {
            this.mCurrentPosition = position;
            this.mHomeGoodsModulesModel = (HomeGoodsModulesModel) model;
            // The adapter reads the new model only through this field, so the notify must follow
            // the assignment above.
            mGridAdapter.notifyDataSetChanged();
            multitudeGoodsGv.requestLayout();

            if (!StringUtils.isEmpty(mHomeGoodsModulesModel.getModularTitle())){
                modularTitleLL.setVisibility(View.VISIBLE);
                modularTitle.setText(mHomeGoodsModulesModel.getModularTitle());
            }else {
                modularTitleLL.setVisibility(View.GONE);
            }

            // As in setData, this check always passes; only 1 shows and only 0 hides the link.
            if (!StringUtils.isEmpty(mHomeGoodsModulesModel.getIsShowMore() + "")){
                if (mHomeGoodsModulesModel.getIsShowMore() == 1){
                    goodsMoreTv.setVisibility(View.VISIBLE);
                }else if (mHomeGoodsModulesModel.getIsShowMore() == 0){
                    goodsMoreTv.setVisibility(View.GONE);
                }
            }
            goodsMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId",tradingAreaBaseModel.getModularId());
                    Debug.e(tradingAreaBaseModel.getModularId()+"");
                    intent.setClass(mContext, NationalPavilionActivity.class);
                    mContext.startActivity(intent);
                }
            });

            multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped grid position indexes the inner model list directly, so that list
                    // has to match the order the adapter showed.
                    ModularData model =  mHomeGoodsModulesModel.getInnerModelList().get(position);
                    UIHelper.startGoodsDetailNew((BaseActivity)mContext, model.getLocalItemId() + "",model.getStoreId()+ "");
                }
            });
        }
    }

    /**
     * Shows a toast for a like or unlike result: a likeFlag of 1 gives the liked message, and any
     * other value gives the no-longer-liked message.
     */
    StandardCallback standardCallback = new StandardCallback((BaseActivity) mContext) {

        @Override
        public void onResult(BaseAnalysis result) throws Exception {
            if (likeFlag == 1){
                ToastUtil.showToast(mContext,"成功喜欢该宝贝~");
            }else{
                ToastUtil.showToast(mContext, "不再喜欢该宝贝~");
            }
        }


        // Errors are ignored, so no message is shown.
        @Override
        public void onError(int rCode) {

        }

    };

    private int likeFlag = 0;

    class MultitudeGoodsGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cell count comes from getItemTotal, not from the inner list's size, so getView
            // needs that list to hold at least getItemTotal entries.
            return mHomeGoodsModulesModel == null ? 0 : mHomeGoodsModulesModel.getItemTotal();
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the position itself; item clicks look the model up
            // again from the list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // A recycled row keeps whatever visibility and text the previous item left. A field is
            // only reset when its own condition matches, for example the pre-sale tag when
            // getIsPreSale is neither 0 nor 1, so a reused row can show stale values.
            if (convertView == null){
                convertView = mInflater.inflate(R.layout.item_multitude_goods_view, null);
            }
            ModularData model =  mHomeGoodsModulesModel.getInnerModelList().get(position);

            ImageView  goodsPicIv = (ImageView)convertView.findViewById(R.id.goods_pic);
            TextView discountTV = (TextView) convertView.findViewById(R.id.discount);
            RelativeLayout discountRl = (RelativeLayout) convertView.findViewById(R.id.discount_rl);

            TextView titleTv = (TextView)convertView.findViewById(R.id.title);
            TextView  memberPriceTv = (TextView)convertView.findViewById(R.id.member_price);

            final ImageView goodsAttributeIv = (ImageView)convertView.findViewById(R.id.goods_attribute);
            ImageView goodsStateIv = (ImageView)convertView.findViewById(R.id.goods_state);
            TextView preSaletv = (TextView)convertView.findViewById(R.id.is_pre_sale);

            if (!StringUtils.isEmpty(model.getPicUrl())){
                // The picture URL is passed through ImageTools.appendImageParams with 400 before
                // loading; an empty URL skips the load.
                ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(model.getPicUrl(),400),goodsPicIv,option);
            }
            if (!StringUtils.isEmpty(model.getDiscount())){
                // The discount box appears only when formatDiscount returns non-empty text, which
                // is then shown over two lines with the discount on the first.
                String discountStr = CommonUtil.formatDiscount(model.getDiscount());
                if (!StringUtils.isEmpty(discountStr)) {
                    discountTV.setText(discountStr + "折\n特惠");
                    discountRl.setVisibility(View.VISIBLE);
                } else {
                    discountRl.setVisibility(View.GONE);
                }
            } else {
                discountRl.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.getTitle())){
                // A pre-sale item gets two full-width spaces before its title, the same item for
                // which the pre-sale tag is made visible below; values other than 0 and 1 leave
                // the title as it was.
                if (model.getIsPreSale() == 1){
                    titleTv.setText("　　" +model.getTitle());
                }else if (model.getIsPreSale() == 0){
                    titleTv.setText(model.getTitle());
                }
            }
            if (!StringUtils.isEmpty(model.getIsPreSale() + "")){
                if (model.getIsPreSale() == 1){
                    preSaletv.setVisibility(View.VISIBLE);
                }else if (model.getIsPreSale() == 0){
                    preSaletv.setVisibility(View.GONE);
                }
            }
            // A null or empty price is skipped and not parsed.
            // Price 12.5 is shown as "￥12.50".
            if (!StringUtils.isEmpty(model.getMemberPrice())){
                // Double.parseDouble throws NumberFormatException for text that is not a number.
                memberPriceTv.setText("￥"+df.format(Double.parseDouble(model.getMemberPrice())));
            }
            // The tag helper is fetched on the first cell and reused by every later cell.
            if(goodsTagModelWork == null){
                goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
            }

            if (!StringUtils.isEmpty(model.getItemTradeType() + "")){
                String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

                // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each with size
                // settings from GoodsTagModelWork applied to the view's own layout params; any
                // other type hides the icon.
                if(model.getItemTradeType()==1){
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().displayImage(bondedIconUrl, goodsAttributeIv);
                }else if(model.getItemTradeType()==2){
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().displayImage(directMailIconUrl, goodsAttributeIv);
                }else{
                    goodsAttributeIv.setVisibility(View.GONE);
                }
            }

            if (!StringUtils.isEmpty(model.getItemStatus() + "")){
                // Status 1 shows the ic_yixiajia badge, 2 the sold-out badge, and any other status
                // hides the badge.
                if (model.getItemStatus() == 1){
                    goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                    goodsStateIv.setVisibility(View.VISIBLE);
                }else if (model.getItemStatus() == 2){
                    goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                    goodsStateIv.setVisibility(View.VISIBLE);
                }else{
                    goodsStateIv.setVisibility(View.GONE);
                }
            }

            if (!StringUtils.isEmpty(model.getIsPreSale() + "")){
                if (model.getIsPreSale() == 1){
                    preSaletv.setVisibility(View.VISIBLE);
                }else if (model.getIsPreSale() == 0){
                    preSaletv.setVisibility(View.GONE);
                }
            }

            return convertView;

        }
    }

    /**
     * setCompoundDrawables draws nothing useful without bounds, so the drawable is first sized to
     * its minimum width and height and then placed left of the text. The view passed in must be a
     * TextView, or the cast throws ClassCastException.
     */
    public void setDrawable(View view , int res){
        Drawable drawable = mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        ((TextView)view).setCompoundDrawables(drawable, null, null, null);
    }

}
