/*
 * Shows a strip of related goods under a web page. For page type 1 it loads a goods list from
 * RequestApi.testArticleGoods() and fills the layout with a count label, up to three round
 * thumbnails and, when there are more than three goods, an expand action that opens
 * ArticleGoodsPopWindow with the full list. Every other page type hides the strip. The public
 * show() picks the case, and the private overload makes every view change on the layout given to
 * the constructor.
 */
package app.zalletix.view.H5;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class WebArticleGoodsView {
    private View articleGoodsLayout;
    private ArticleGoodsPopWindow articleGoodsPopWindow;
    private Activity activity;

    public WebArticleGoodsView(BaseActivity activity, View articleGoodsLayout, View titleView) {
        this.articleGoodsLayout = articleGoodsLayout;
        // The popup is created once here and reused by every expand click; it is given titleView,
        // not the strip layout.
        this.articleGoodsPopWindow = new ArticleGoodsPopWindow(activity, titleView);
        this.activity = activity;
    }

    public void show(WebPageBean webPageBean) {
        if (webPageBean.getWebPageType() == 1) {
            show(RequestApi.getInstance().testArticleGoods());
        } else {
            articleGoodsLayout.setVisibility(View.GONE);
        }
    }

    private void show(List<GoodsBean> goodsBeen) {
        // An empty list hides the whole strip, but the label and thumbnail slots below are still
        // updated.
        if (goodsBeen.size() > 0) {
            articleGoodsLayout.setVisibility(View.VISIBLE);
        } else {
            articleGoodsLayout.setVisibility(View.GONE);
        }

        TextView actionView = (TextView) articleGoodsLayout.findViewById(R.id.article_goods_expand_action_tv);
        // The listener is replaced on each call, so the popup always gets the list from the latest
        // show().
        actionView.setOnClickListener(v -> articleGoodsPopWindow.show(goodsBeen));
        ImageView ellipsizeIv = (ImageView) articleGoodsLayout.findViewById(R.id.article_goods_ellipsize_iv);
        TextView totalTv = (TextView) articleGoodsLayout.findViewById(R.id.article_goods_total_tv);
        totalTv.setText("相关商品" + goodsBeen.size() + "件");
        // Example: with five goods the label counts 5, three thumbnails show, and the expand
        // action and ellipsis icon appear; with exactly three both stay hidden, since all three
        // goods already show.
        if (goodsBeen.size() > 3) {
            actionView.setVisibility(View.VISIBLE);
            ellipsizeIv.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
            ellipsizeIv.setVisibility(View.GONE);
        }

        ImageView firstGoodsRiv = (ImageView) articleGoodsLayout.findViewById(R.id.article_goods_first_riv);
        // Each of the three slots shows only when the list reaches that index and the item there
        // is non-null; otherwise the slot is hidden, so an image from an earlier call does not
        // remain.
        if (goodsBeen != null && goodsBeen.size() > 0 && goodsBeen.get(0) != null) {
            String url =
                    PictureSpaceCenter.getHandledUrl(activity, goodsBeen.get(0).getPicUrl(), 200);
            WelreVioImageLoader.getInstance().loadCircleImage(url, firstGoodsRiv);
            firstGoodsRiv.setVisibility(View.VISIBLE);
        } else {
            firstGoodsRiv.setVisibility(View.GONE);
        }

        ImageView secondGoodsRiv = (ImageView) articleGoodsLayout.findViewById(R.id.article_goods_second_riv);
        if (goodsBeen != null && goodsBeen.size() > 1 && goodsBeen.get(1) != null) {
            String url =
                    PictureSpaceCenter.getHandledUrl(activity, goodsBeen.get(1).getPicUrl(), 200);
            WelreVioImageLoader.getInstance().loadCircleImage(url, secondGoodsRiv);
            secondGoodsRiv.setVisibility(View.VISIBLE);
        } else {
            secondGoodsRiv.setVisibility(View.GONE);
        }

        ImageView thirdGoodsRiv = (ImageView) articleGoodsLayout.findViewById(R.id.article_goods_third_riv);
        if (goodsBeen != null && goodsBeen.size() > 2 && goodsBeen.get(2) != null) {
            String url =
                    PictureSpaceCenter.getHandledUrl(activity, goodsBeen.get(2).getPicUrl(), 200);
            WelreVioImageLoader.getInstance().loadCircleImage(url, thirdGoodsRiv);
            thirdGoodsRiv.setVisibility(View.VISIBLE);
        } else {
            thirdGoodsRiv.setVisibility(View.GONE);
        }
    }
}
