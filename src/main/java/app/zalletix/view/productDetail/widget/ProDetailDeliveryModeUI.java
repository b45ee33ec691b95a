/*
 * Custom FrameLayout that shows a product's delivery options as one joined line of text. It starts
 * hidden. setDeliveryModeData reveals it only when the product carries a non-empty delivery type
 * list, then writes the type names, separated by 、, into the content text view. The quick-delivery
 * entry is hidden whenever such a list is shown, and clicks on both containers are forwarded to
 * onClick.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

/**
 * 配送方式
 */
public class ProDetailDeliveryModeUI extends FrameLayout {

    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;

    @Bind(R.id.quick_delivery_title_tv)
    TextView quickDeliveryTitleTv;
    @Bind(R.id.quick_delivery_subtitle_tv)
    TextView quickDeliverySubtitleTv;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;

    private SpeedinessBean.CityDelivery cityDelivery;
    private Context context;

    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        this.context = context;
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);

        ButterKnife.bind(this, this);
        // Hidden until setDeliveryModeData confirms there is something to show.
        setVisibility(GONE);
    }

    /**
     * 配送方式
     *
     * @param proDetailBean
     */
    public void setDeliveryModeData(ProDetailBean proDetailBean) {
        // A null bean, a null list or an empty list hides the whole widget and leaves the text
        // untouched.
        if (proDetailBean == null || proDetailBean.getDeliveryTypeList() == null || proDetailBean.getDeliveryTypeList().size() == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        List<DeliveryTypeBean> list=proDetailBean.getDeliveryTypeList();
        //不显示即时配达
        if (list.size()>0){
            quickDeliveryEntryRl.setVisibility(GONE);
        }
        if (list == null || list.size() == 0) {
            return;
        }
        deliveryModeLl.setVisibility(VISIBLE);
        StringBuilder deliveryModeSb = new StringBuilder();
        // Set when any entry's business type parses to 1; only then is the extra notice left out.
        boolean isSupportKD = false;
        for (DeliveryTypeBean item : list) {
            if (BaseParser.parseInt(item.getDeliveryBusinessType()) == 1) {
                isSupportKD = true;
            }
            // Each name is followed by 、, so the builder always ends with one separator that the
            // final substring removes.
            deliveryModeSb.append(item.getDeliveryTypeName() + "、");
        }
        // With no type-1 entry and at least two entries, the trailing 、 is cut and the notice is
        // appended with its own trailing 、. The final cut then turns names A and B into
        // "A、B，不支持快递配送". A single entry without type 1 gets no notice.
        if (!isSupportKD && list.size() > 1 ){
            String k =deliveryModeSb.substring(0,deliveryModeSb.length()-1);
            deliveryModeSb.setLength(0);
            deliveryModeSb.append(k+"，不支持快递配送、");
        }
        // Drops the last character, which is the separator added by the loop or by the notice.
        deliveryModeContentTv.setText(deliveryModeSb.substring(0, deliveryModeSb.length() - 1));

    }

    @OnClick({R.id.delivery_mode_ll, R.id.quick_delivery_entry_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            //配送方式
            case R.id.delivery_mode_ll:
                //即时包送
            case R.id.quick_delivery_entry_rl:
                break;
        }
    }
}
