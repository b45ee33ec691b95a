/*
 * Turns a spacing item into a blank gap in a list row by setting a spacer view's height from the
 * item's spacing height and its background from the item's color.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.view.homepage.view.spaceview.SpacingDynamicView;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;

public class SpaceItemHolder {

    View spaceView;

    /**
     * The spacer is looked up once and reused on every setData call.
     */
    public SpaceItemHolder(BaseViewHolder holder) {
        spaceView = holder.getView(R.id.space_view);
    }


    public void setData(BaseDataBean<SpaceItemBean> spaceItemBean) {
        ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
        // The spacing value counts as half a dp per unit, so "20" becomes 10 dp before it is
        // converted to pixels.
        lp.height = DimensUtil.dpToPixels(App.getContext(), BaseParser.parseFloat(spaceItemBean.getData().getSpacingHeight()) / 2.0f);
        // A missing color, one not starting with "#", or a malformed one falls back to the default
        // color, as in SpacingDynamicView.
        spaceView.setBackgroundColor(SpacingDynamicView.parseSpacingColor(spaceItemBean.getData().getSpacingColor()));
        // The edited params object is set back on the view so the new height takes effect.
        spaceView.setLayoutParams(lp);
        spaceView.invalidate();
    }
}
