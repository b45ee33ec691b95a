/*
 * Builds one ViewPager page per NewArrivalBean and opens the matching detail screen when a page or
 * its buy button is tapped. instantiateItem inflates a page the first time its position is
 * requested, fills price, title and image, and keeps it in a position-keyed cache so later
 * requests reuse the same view. setNewArrivalBeen replaces the list, empties the cache and
 * notifies the pager. Since getItemPosition always returns POSITION_NONE, every page is then
 * rebuilt from the new data. Each clickable view carries its bean as a tag, which onClick turns
 * into a BaseModel for UIHelper.startADDetail.
 */
package app.zalletix.view.homepage;

import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.NewArrivalBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class NewsArrivalPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;

    /**
     * Page views keyed by position; an entry is added on first instantiation and removed only by
     * setNewArrivalBeen.
     */
    private final SparseArray<View> layouts = new SparseArray<>();

    private List<NewArrivalBean> newArrivalBeen;

    /**
     * Formats prices with exactly two decimals, e.g. 89.5 becomes "89.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private final BaseActivity activity;

    private int height;

    public NewsArrivalPagerAdapter(BaseActivity activity) {
        this(activity, null);
    }

    public NewsArrivalPagerAdapter(BaseActivity activity, List<NewArrivalBean> newArrivalBeen) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.newArrivalBeen = newArrivalBeen;
        // Image height keeps a 69:35 ratio on the screen width minus 30dp. Example: a 1080px
        // screen at density 3 gives (1080 − 90) × 35 / 69 = 502px after integer division.
        height = (DimensUtil.getDisplayWidth(activity) - DimensUtil.dpToPixels(activity, 30)) * 35 / 69;
    }

    public List<NewArrivalBean> getNewArrivalBeen() {
        return newArrivalBeen;
    }

    /**
     * Clearing the cache is needed because cached pages are keyed only by position and would
     * otherwise still show the old beans.
     */
    public void setNewArrivalBeen(List<NewArrivalBean> newArrivalBeen) {
        this.newArrivalBeen = newArrivalBeen;
        layouts.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout;
        // Inflating with a null parent leaves the page free to be added to the container below.
        if (layouts.get(position) == null) {
            layout = inflater.inflate(R.layout.item_newproduct_pager, null);
            TextView priceTv = (TextView) layout.findViewById(R.id.new_product_price_tv);
            TextView oldPriceTv = (TextView) layout.findViewById(R.id.new_product_old_price_tv);
            ImageView productIv = (ImageView) layout.findViewById(R.id.new_product_iv);
            TextView titleTv = (TextView) layout.findViewById(R.id.new_product_title_tv);
            Button buyBtn = (Button) layout.findViewById(R.id.new_product_buy_btn);
            // Sets the image height before the image loads so every page keeps the same aspect
            // ratio.
            productIv.getLayoutParams().height = height;
            View messageRl = layout.findViewById(R.id.new_product_rl);
            NewArrivalBean newArrivalBean = newArrivalBeen.get(position);
            double memberPrice = newArrivalBean.getMemberPrice();
            double price = newArrivalBean.getPrice();
            String title = newArrivalBean.getTitle();
            // The price and title block is only shown for advertisement type 2 with a non-empty
            // title; any other page shows only the image.
            if (newArrivalBean.getAdvertisementType() == 2 && !StringUtils.isEmpty(title)) {
                // A title of "0" hides the block even for type 2.
                if ("0".equals(title)) {
                    messageRl.setVisibility(View.GONE);
                }else {
                    messageRl.setVisibility(View.VISIBLE);
                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // A positive member price is shown as the main price. Otherwise the regular
                    // price is shown and no struck-through price appears.
                    if (memberPrice > 0) {
                        titleTv.setVisibility(View.VISIBLE);
                        priceTv.setText("\u00A5" + df.format(memberPrice));
                        // The original price is shown struck through only when it is higher.
                        // Example: member 89.5 and price 120 show "¥89.50" and "原价¥120.00"; equal
                        // prices hide the second line.
                        if (memberPrice < price) {
                            oldPriceTv.setText("原价\u00A5" + df.format(price));
                            oldPriceTv.setVisibility(View.VISIBLE);
                        } else {
                            oldPriceTv.setVisibility(View.GONE);
                        }
                    } else {
                        priceTv.setText("\u00A5" + df.format(price));
                        priceTv.setVisibility(View.VISIBLE);
                        oldPriceTv.setVisibility(View.GONE);
                    }
                    StringUtils.setText(titleTv, title);
                    buyBtn.setVisibility(View.VISIBLE);
                }
            } else {
                messageRl.setVisibility(View.GONE);
            }
            String url = newArrivalBean.getBannerUrl();
            // Requests a variant of the banner URL sized for a width of 600 before loading it,
            // with a placeholder shown meanwhile.
            url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 600);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_special_banner, productIv);
            // Both the buy button and the page body carry the bean as their tag, so onClick treats
            // them the same.
            buyBtn.setTag(newArrivalBean);
            buyBtn.setOnClickListener(this);
            layout.findViewById(R.id.new_product_ll).setTag(newArrivalBean);
            layout.findViewById(R.id.new_product_ll).setOnClickListener(this);
            layouts.put(position, layout);
        }
        // A cached page may still be attached; adding it again would fail because a view can have
        // only one parent.
        if (container.indexOfChild(layouts.get(position)) == -1) {
            container.addView(layouts.get(position));
        }
        layout = layouts.get(position);
        return layout;
    }

    /**
     * 在适配器指定位置删除元素
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Removes the cached view but keeps it in the cache. layouts.size() counts cached entries,
        // not positions, so the fallback removes the page's own view.
        if (layouts.size() > position && layouts.get(position) != null) {
            container.removeView(layouts.get(position));
        } else if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are returned by instantiateItem as the views themselves, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return newArrivalBeen == null ? 0 : newArrivalBeen.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-instantiate every page after notifyDataSetChanged, which
        // together with the cleared cache shows the new list.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        // A view without a bean tag is ignored.
        NewArrivalBean model = (NewArrivalBean) v.getTag();
        if (model != null) {
            BaseModel baseModel = new BaseModel();
            baseModel.setTitle(model.getTitle());
            baseModel.setPicUrl(model.getBannerUrl());
            // The model's id is taken from the bean's item type, not from its link id.
            baseModel.setId(model.getItemType());
            baseModel.setType(model.getAdvertisementType());
            baseModel.setStoreId(model.getStoreId());
            // The link id goes to the URL for type 3 and to linkId for types 1, 2 and 5; any other
            // type gets neither.
            if (model.getAdvertisementType() == 3) {
                baseModel.setUrl(model.getLinkId());
            } else if (model.getAdvertisementType() == 1
                    || model.getAdvertisementType() == 2
                    || model.getAdvertisementType() == 5) {
                baseModel.setLinkId(model.getLinkId());
            }
            UIHelper.startADDetail(activity, baseModel);
        }
    }
}
