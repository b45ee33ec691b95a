/*
 * Shows a list of goods in a full-screen popup that drops below a given title view, and opens a
 * goods detail page when a row's action view is tapped. The constructor builds the popup and binds
 * its list to an inner adapter once. show then hands the adapter the goods and displays the popup,
 * so it can be called again with other goods. Each row stores its position in its action view's
 * tag, and the single click handler reads that tag back to find the goods item.
 */
package app.zalletix.view.H5;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class ArticleGoodsPopWindow {
    private BaseActivity activity;
    private View titleView;
    private PopupWindow pop;
    private ArticleGoodsAdapter articleGoodsAdapter;

    public ArticleGoodsPopWindow(BaseActivity activity, View titleView) {
        this.activity = activity;
        this.titleView = titleView;
        init();
    }

    public void init() {
        View articleGoodsView = LayoutInflater.from(activity).inflate(R.layout.popwindow_web_article_goods_expand, null);
        pop = new PopupWindow(articleGoodsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the popup a background drawable, together with the outside-touchable and
        // focusable settings, lets outside taps and the Back key close it on older platform
        // versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        ListView listView = (ListView) articleGoodsView.findViewById(R.id.web_article_goods_expand_lv);
        articleGoodsAdapter = new ArticleGoodsAdapter();
        listView.setAdapter(articleGoodsAdapter);

        // Tapping the popwindow_ll container also dismisses the popup.
        LinearLayout popWindowLl = (LinearLayout) articleGoodsView.findViewById(R.id.popwindow_ll);
        popWindowLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    public void show(List<GoodsBean> goodsBeen) {
        articleGoodsAdapter.setModels(goodsBeen);
        // The y offset converts 0 dp, so the popup sits directly under the bottom edge of
        // titleView.
        pop.showAsDropDown(titleView, 0, DimensUtil.dpToPixels(activity, 0));
    }

    private class ArticleGoodsAdapter extends U1CityAdapter<GoodsBean> implements View.OnClickListener {

        public ArticleGoodsAdapter() {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the list has no recycled row to hand back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_artcle_goods_expand, null);
            }

            GoodsBean goodsBean = getModels().get(position);

            ImageView goodsRiv = ViewHolder.get(convertView, R.id.item_article_goods_expand_riv);
            // The picture URL goes through PictureSpaceCenter with the argument 200 before
            // loading, and the image is drawn as a circle.
            String url = PictureSpaceCenter.getHandledUrl(activity, goodsBean.getPicUrl(), 200);
            WelreVioImageLoader.getInstance().loadCircleImage(url, goodsRiv);

            TextView goodsTv = ViewHolder.get(convertView, R.id.item_article_goods_expand_tv);
            StringUtils.setText(goodsTv, goodsBean.getTitle());

            TextView actionTv = ViewHolder.get(convertView, R.id.item_article_goods_expand_action_tv);
            // The position is tagged again on every bind because recycled rows reuse their action
            // view. The one adapter-wide listener relies on this tag to know which row was tapped.
            actionTv.setTag(R.id.tag_position, position);
            actionTv.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);

            GoodsBean goodsBean = getModels().get(position);

            // The id and store id are turned into Strings by concatenating them with an empty
            // literal.
            UIHelper.startGoodsDetail(activity, "" +goodsBean.getId(),""+ goodsBean.getStoreId());
        }
    }
}
