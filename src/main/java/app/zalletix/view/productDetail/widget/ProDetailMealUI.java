/*
 * Custom FrameLayout showing one discount package on a product page: a package count, up to three
 * item images or a total item count, a fixed name and the saved amount. setTotalPackNum must be
 * called before setData, because setData hides the widget whenever the count is 0 or the bean is
 * null. setData also stores the package, item and store ids. The whole-view click, the top row and
 * the item strip all use those ids to open the offer page.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.util.List;

/**
 * 活动套餐
 */
public class ProDetailMealUI extends FrameLayout {
    @Bind(R.id.total_meals_tv)
    TextView totalMealsTv;
    @Bind(R.id.meal_pro_one_iv)
    ImageView mealProOneIv;
    @Bind(R.id.meal_pro_two_iv)
    ImageView mealProTwoIv;
    @Bind(R.id.meal_pro_three_iv)
    ImageView mealProThreeIv;
    @Bind(R.id.total_meal_pro_tv)
    TextView totalMealProTv;
    @Bind(R.id.meal_pro_rl)
    RelativeLayout mealProRl;
    @Bind(R.id.meal_save_money_tv)
    TextView mealSaveMoneyTv;
    @Bind(R.id.meal_name_tv)
    TextView mealNameTv;
    @Bind(R.id.pro_meal_top_rl)
    RelativeLayout proMealTopRl;
    @Bind(R.id.meal_more_ll)
    LinearLayout mealMoreLl;

    private Context context;

    /**
     * Ids captured by setData; before it runs, clicks pass null and zeros to the offer page.
     */
    private String packageId;
    private int storeId;
    private int itemId;
    /**
     * Number of packages: 0 keeps the widget hidden, and values above 1 show the 共N款 count.
     */
    private int totalPackNum;

    public void setTotalPackNum(int totalPackNum) {
        this.totalPackNum = totalPackNum;
    }

    public ProDetailMealUI(Context context) {
        this(context, null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    public ProDetailMealUI(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);

        this.context = context;
        inflate(context, R.layout.pro_detail_meal_layout, this);

        ButterKnife.bind(this, this);
        setVisibility(GONE);
        //点击进入套餐详情页
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startOfferPage(context, packageId, itemId, storeId);
            }
        });
    }

    public void setData(ProDetailPackageInfoBean detailBean, int itemId, int storeId) {
        if (detailBean == null || totalPackNum == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        packageId = detailBean.getPackageId();
        this.itemId = itemId;
        this.storeId = storeId;

        List<GoodsBean> data = detailBean.getPackageItemList();
        // Example: totalPackNum 12 formats "共12款" (length 4), and the color is applied over
        // indices 1 to 3, the span holding "12".
        if (totalPackNum > 1) {
            totalMealsTv.setVisibility(VISIBLE);
            String Num=String.format("共%s款", "" + totalPackNum);
            SpannableStringBuilder changeNum=SpannableStringUtil.getColoredText(Num,"#FF5252",1,Num.length()-1);
            totalMealsTv.setText(changeNum);
        } else {
            totalMealsTv.setVisibility(GONE);
        }

        // More than three items: the third image is replaced by a "共N件" count. Exactly three: the
        // third image is loaded. Fewer than three: the "more" area is hidden. The first image is
        // always loaded and the second one when a second item exists.
        WelreVioImageLoader.getInstance().loadImage(data.get(0).getPicUrl(), mealProOneIv);
        if (data.size() > 1) {
            WelreVioImageLoader.getInstance().loadImage(data.get(1).getPicUrl(), mealProTwoIv);
        }
        if (data.size() > 3) {
            mealProThreeIv.setVisibility(GONE);
            totalMealProTv.setVisibility(VISIBLE);
            totalMealProTv.setText(String.format("共%s件", "" + data.size()));
        } else if (data.size() == 3) {
            mealProThreeIv.setVisibility(VISIBLE);
            totalMealProTv.setVisibility(GONE);

            WelreVioImageLoader.getInstance().loadImage(data.get(2).getPicUrl(), mealProThreeIv);
        } else if (data.size() < 3) {
            mealMoreLl.setVisibility(GONE);
            // The first image above reads index 0 directly, so the list must hold at least one
            // item and be non-null.
        }
        // The name text is always the fixed 优惠套餐, whatever the bean holds.
        mealNameTv.setText("优惠套餐");
        // A saving that parses to 0 hides the text. Otherwise the raw string is shown, so "12.5"
        // becomes "省¥12.5".
        if (BaseParser.parseDouble(detailBean.getSaveAmount()) == 0) {
            mealSaveMoneyTv.setVisibility(GONE);
        } else {
            mealSaveMoneyTv.setText(String.format("省¥%s", "" + detailBean.getSaveAmount()));
        }
    }

    @OnClick({R.id.meal_pro_one_iv, R.id.meal_pro_two_iv, R.id.meal_pro_rl})
    public void onClick(View view) {

        // Only the item strip acts here; clicks on the two images also arrive but match no case.
        switch (view.getId()) {
            case R.id.meal_pro_rl:
                UIHelper.startOfferPage(context, packageId, itemId, storeId);
                break;
        }
    }

    /**
     * Overload bound to the top row; it needs no view because it always opens the offer page.
     */
    @OnClick(R.id.pro_meal_top_rl)
    public void onClick() {
        UIHelper.startOfferPage(context, packageId, itemId, storeId);
    }
}
