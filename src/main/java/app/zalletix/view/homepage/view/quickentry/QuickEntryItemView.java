/*
 * Wraps one inflated quick-entry cell. The Builder collects context, title, logo URL, model,
 * listener and the strip's total entry count. The constructor inflates the layout, sets the title,
 * starts the logo load and sends clicks to the listener. getMView then sizes the logo square from
 * getLogoSize, which depends only on the total count, and returns the root view that the caller
 * adds to a row.
 */
package app.zalletix.view.homepage.view.quickentry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryItemModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.utils.ScreenUtil;
import com.utils.imageUtils.SimpleImageOption;

public class QuickEntryItemView {

    /**
     * Logo edge lengths in dp, converted to pixels in getMView.
     */
    public static final int NORMAL_LOGO_SIZE = 45;
    public static final int BIG_LOGO_SIZE = 50;
    public static final int SMALL_LOGO_SIZE = 40;
    private Context mContext;
    private String mTitle, mLogoUrl;
    private QuickEntryItemModel model;
    private OnQuickEntryItemCLickListener mListener;
    private LinearLayout mView;
    private ImageView mEntryIv;
    private TextView mTextView;
    private int totleItemNum;

    private QuickEntryItemView(Builder b) {
        this.mTitle = b.mTitle;
        this.mLogoUrl = b.mLogoUrl;
        this.mContext = b.mContext;
        this.mListener = b.mListener;
        this.model = b.model;
        this.totleItemNum = b.totleItemNum;

        ScreenUtil.getInstance().init(this.mContext);
        // Inflated without a parent, so the caller must set layout params before adding the view
        // to a row.
        mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.qiuck_entry_item_layout, null);

        // A tap with no listener set would dereference null, so build must be given a listener, or
        // one must be set before the view can be tapped.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes to the current listener, so setOnQuickEntryViewClickListener
                // changes what this click calls.
                mListener.onQuickItemClick(model);
            }
        });
        mTextView = (TextView) mView.findViewById(R.id.mEntryTextView);
        mEntryIv = (ImageView) mView.findViewById(R.id.mEntryImageView);
        mTextView.setText(mTitle);

        // options is a field initializer, so it is already set when this constructor body runs,
        // even though it is declared further down.
        ImageLoader.getInstance().displayImage(mLogoUrl, mEntryIv, options);
    }

    public static Builder newBuilder() {

        return new Builder();
    }

    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_integration_round);

    /**
     * Each call sets the image's width and height to the same pixel size again and requests a
     * layout. For example, 45dp at density 3 gives a 135px square.
     */
    public View getMView() {
        int imageViewSize = DimensUtil.dpToPixels(mContext, getLogoSize());

        ImageView imageView = (ImageView) mView.findViewById(R.id.mEntryImageView);
        LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        ap.width = imageViewSize;
        ap.height = imageViewSize;
        imageView.requestLayout();
        return mView;
    }

    public void setOnQuickEntryViewClickListener(OnQuickEntryItemCLickListener listener) {
        this.mListener = listener;
    }

    private int drawableHeight, drawableWidth;

    /**
     * Totals of 3 or 6 give 50dp, totals of 5, 9 or 10 give 40dp, and any other total, including
     * an unset 0, gives 45dp.
     */
    public int getLogoSize() {
        int logoSize = 0;
        switch (totleItemNum) {
            case 3:
            case 6:
                logoSize = BIG_LOGO_SIZE;
                break;
            case 5:
            case 9:
            case 10:
                logoSize = SMALL_LOGO_SIZE;
                break;
            default:
                logoSize = NORMAL_LOGO_SIZE;
        }
        return logoSize;
    }

    public interface OnQuickEntryItemCLickListener {
        void onQuickItemClick(QuickEntryItemModel model);
    }


    /**
     * Fields left unset stay null or 0; the constructor needs mContext to inflate, and mListener
     * must be set before the view is tapped.
     */
    public static final class Builder {
        private Context mContext;
        private String mTitle, mLogoUrl;
        private OnQuickEntryItemCLickListener mListener;
        private int totleItemNum;
        private QuickEntryItemModel model;

        /**
         * Instances come only from newBuilder.
         */
        private Builder() {
        }

        public Builder totleItemNum(int totleItemNum) {
            this.totleItemNum = totleItemNum;
            return this;
        }

        public Builder quickEntryItemModel(QuickEntryItemModel model) {
            this.model = model;
            return this;
        }


        public Builder mListener(OnQuickEntryItemCLickListener l) {
            mListener = l;
            return this;
        }


        public Builder mTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }


        public Builder mLogoUrl(String mLogoUrl) {
            this.mLogoUrl = mLogoUrl;
            return this;
        }

        public QuickEntryItemView build() {
            return new QuickEntryItemView(this);
        }

        public Builder mContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

    }

}
