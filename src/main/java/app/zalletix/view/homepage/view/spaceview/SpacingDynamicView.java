/*
 * Renders a vertical spacer row for the homepage list. getItemView lazily builds a LinearLayout
 * holding one bar view, and setModel then sizes and tints that bar from the first JSON object in
 * the model's modular data string. setModel relies on getItemView having run first, because both
 * views are created there.
 */
package app.zalletix.view.homepage.view.spaceview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.view.homepage.base.DynamicViewBase;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.SpacingModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 空白间隔View
 */
public class SpacingDynamicView extends DynamicViewBase implements IDynamicRecyleItemView {

    /**
     * Created once by getItemView and then reused; setModel hides it with GONE when the bound
     * model has no inner items.
     */
    private LinearLayout mView;
    private View mBorderView;

    private SpacingModel mSpacingModel;

    /**
     * Starts at -1 so the first setModel call binds for any position of 0 or above; later calls
     * for the same position are skipped unless isFresh is set.
     */
    private int mCurrentPosition = -1;

    public SpacingDynamicView(Activity context) {
        super(context);
    }

    @Override
    public SpacingDynamicView setData(TradingAreaBaseModel model) {
        mSpacingModel = (SpacingModel) model;
        return this;
    }

    @Override
    public View getItemView() {
        if (mView == null) {
            mView = new LinearLayout(mContext);
            mView.setOrientation(LinearLayout.VERTICAL);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mBorderView = new View(mContext);
            // Starts at 5 pixels, not dp, until setModel replaces the height with the value from
            // the model's data.
            mBorderView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 5));
            mView.addView(mBorderView);
        }
        return mView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        if (mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            // A null model or an empty inner list hides the whole row instead of drawing an empty
            // spacer.
            if (model != null && model.getInnerModelList().size() != 0) {
                mView.setVisibility(View.VISIBLE);
                mSpacingModel = (SpacingModel) model;
                if(!StringUtils.isEmpty(mSpacingModel.getModularDataList())){
                    // Only the first element of the array is read. An empty array leaves the bar
                    // with its previous height and colour.
                    JSONArray array1 = JSONArray.parseArray(mSpacingModel.getModularDataList());
                    if(array1.size() != 0){
                        String json = array1.getString(0);
                        JSONObject jsonObject2 = JSONObject.parseObject(json);
                        // fastjson's getIntValue yields 0 for a missing key, so a missing
                        // spacingHeight collapses the bar to zero height.
                        int spacingHeight = jsonObject2.getIntValue("spacingHeight");
                        String spacingColor = jsonObject2.getString("spacingColor");

                        ViewGroup.LayoutParams lp = mBorderView.getLayoutParams();
                        if(lp != null){
                            // The configured height is halved with integer division before dp
                            // conversion: spacingHeight 20 gives 10 dp, and 15 gives 7 dp.
                            lp.height = DimensUtil.dpToPixels(mContext, spacingHeight / 2);
                            // The params object is changed in place, so requestLayout is needed to
                            // get the new height measured.
                            mBorderView.requestLayout();
                        }

                        mBorderView.setBackgroundColor(parseSpacingColor(spacingColor));
                    }
                }
            } else {
                mView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The spacer's colour; one that is missing, does not start with "#" or is not a valid colour
     * gives the default #f4f4f4.
     */
    public static int parseSpacingColor(String spacingColor) {
        //颜色值不以#开头时使用默认颜色
        if(spacingColor == null || !spacingColor.startsWith("#")){
            spacingColor = "#f4f4f4";
        }
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, so a value like "#zz"
        // passes the prefix check but throws, and the catch returns the same default.
        try {
            return Color.parseColor(spacingColor);
        } catch (IllegalArgumentException e) {
            return Color.parseColor("#f4f4f4");
        }
    }
}
