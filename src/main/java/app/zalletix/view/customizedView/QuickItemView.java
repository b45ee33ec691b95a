/*
 * One tappable shortcut tile made of an icon, a title and a badge. On click it turns its stored
 * advertisement data into a BaseModel and passes it to UIHelper.startADDetail. setIconData fills
 * the display and caches the type, link id, sub URL, points and store id that onClick reads later.
 * Type 14 with signPointNum -1 prefers the sub URL and subtitle over the plain URL and title. The
 * badge count is fixed at zero, so changeDynamicNum clears and hides the badge.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.QuickIconBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

/**
 * 首页导航项
 */
public class QuickItemView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rl_bg_quick;
    private ImageView quickLogoView;
    private TextView quickTitleView, quickMessageView;

    private Context context;

    public FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private int advertisementType;
    private String linkId;
    private String subUrl;
    private int signPointNum;
    /**
     * A value of -1 marks a store-less page and forces store id -1 on click.
     */
    private int storeId;
    /**
     * Defaults to "0"; it is used as the link id for type 10 tiles that carry no link id of their
     * own.
     */
    private String mGuideId = "0";

    public QuickItemView(Context context) {
        this(context, null);
    }

    public QuickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_quick_view, this, true);

        quickLogoView = (ImageView) findViewById(R.id.item_quick_logo_iv);
        quickTitleView = (TextView) findViewById(R.id.item_quick_tv);
        quickMessageView = (TextView) findViewById(R.id.item_quick_message_tv);

        setOnClickListener(this);

        // A zero width sets no limits, so this call leaves the icon unconstrained.
        setImageWidth(0,0);
    }

    public void setMGuideId(String mGuideId) {
        this.mGuideId = mGuideId;
    }

    public void setImageWidth(int width,int height){
        // Only a nonzero width applies limits, and the height is set along with it even when the
        // height is 0.
        if(width!=0) {
            quickLogoView.setMaxWidth(width);
            quickLogoView.setMaxHeight(height);
        }
    }
    public void setIconData(QuickIconBean quickIconBean, int dynamicNum, int signPointNum, int storeId) {
        advertisementType = quickIconBean.getAdvertisementType();
        linkId = quickIconBean.getLinkId();
        subUrl = quickIconBean.getSubUrl();
        this.signPointNum = signPointNum;
        this.storeId = storeId;
        // Only type 14 with signPointNum exactly -1 takes this branch; the image and the title
        // each fall back on their own when their sub value is empty.
        if(quickIconBean.getAdvertisementType()==14&&signPointNum==-1){
            if (!StringUtils.isEmpty(subUrl)) {
                WelreVioImageLoader.getInstance().loadImage(subUrl, quickLogoView);
            }else {
                WelreVioImageLoader.getInstance().loadImage(quickIconBean.getUrl(), quickLogoView);
            }
            if (!StringUtils.isEmpty(quickIconBean.getSubTitle())) {
                quickTitleView.setText(quickIconBean.getSubTitle());
            }else {
                quickTitleView.setText(quickIconBean.getTitle());
            }
        }else {
            WelreVioImageLoader.getInstance().loadImage(quickIconBean.getUrl(), quickLogoView);
            quickTitleView.setText(quickIconBean.getTitle());
        }
        // The badge update runs last, after the type and link data are stored.
        changeDynamicNum(dynamicNum);
    }

    public void changeDynamicNum(int dynamicNum){
        // 角标数量固定为 0, 不显示
        int shownNum = 0;
        if (shownNum > 0) {
            if (shownNum > 99) {
                quickMessageView.setText("99+");
            } else {
                quickMessageView.setText(shownNum + "");
            }

            quickMessageView.setVisibility(VISIBLE);
        } else {
            quickMessageView.setText("");
            quickMessageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {

        BaseModel baseModel = new BaseModel();
        baseModel.setType(advertisementType);
        // Type 10 with an empty or "0" link id takes the guide id: linkId "0" with mGuideId "25"
        // opens link 25, and the replaced linkId persists for later clicks.
        if(advertisementType == 10 && (StringUtils.isEmpty(linkId) || "0".equals(linkId))){
            linkId = mGuideId;
        }
        baseModel.setLinkId(linkId);
        // The link id is also sent as the URL.
        baseModel.setUrl(linkId);
        // The title is read from the displayed text, so it holds the subtitle when the type 14
        // branch set it.
        baseModel.setTitle(quickTitleView.getText().toString().trim());
        // When the model's store id is 0 it falls back to the current store, and a tile built with
        // store id -1 then overrides whichever value was set.
        if(baseModel.getStoreId()==0)
            baseModel.setStoreId(SysHelper.getCurrentStoreId(context));
        if(storeId==-1){
            baseModel.setStoreId(-1);
        }

        // The cast requires the view's context to be a BaseActivity; any other context throws
        // ClassCastException.
        UIHelper.startADDetail((BaseActivity) context, baseModel);
    }

    public ImageView getQuickLogoView() {
        return quickLogoView;
    }

    /**
     * Replaces only the field, leaving the inflated icon in the layout; setIconData and
     * setImageWidth then act on the replacement.
     */
    public void setQuickLogoView(ImageView quickLogoView) {
        this.quickLogoView = quickLogoView;
    }
}
