/*
 * Holds a homepage store-recommendation module: the module metadata kept by the base class, a
 * title, and a flag for showing the more link. The Builder fills the metadata either through its
 * setters or straight from a JSON object, and build() copies it into the model. The stores
 * themselves come from getInnerModelList, and getInnerListClass reports SalerModel as their
 * element type. Neither the Builder nor the JSON factory sets isShowMore, so it stays -1 unless
 * setIsShowMore is called.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class MonthlyRecommendModel extends TradingAreaBaseModel<SalerModel> implements Serializable {
    /**
     * Copies every builder field through the base setters; the data list is passed on as its raw
     * JSON string.
     */
    private MonthlyRecommendModel(Builder builder) {
        setRecordId(builder.recordId);
        setModularId(builder.modularId);
        setModularType(builder.modularType);
        setModularStyle(builder.modularStyle);
        setModularDataList(builder.modularDataList);
        setModularTitle(builder.modularTitle);
    }

    public MonthlyRecommendModel() {
    }

    /**
     * -1 means not set; the view shows the more link only for 1.
     */
    protected int isShowMore = -1;

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads each key from the JSON object; fastjson's getIntValue gives 0 for a missing key and
     * getString gives null. Returns a Builder, so the caller still has to call build().
     */
    public static final Builder newBuilder(JSONObject jsonObject) {
        return newBuilder()
                .recordId(jsonObject.getIntValue("recordId"))
                .modularId(jsonObject.getIntValue("modularId"))
                .modularType(jsonObject.getIntValue("modularType"))
                .modularStyle(jsonObject.getIntValue("modularStyle"))
                .modularTitle(jsonObject.getString("modularTitle"))
                .modularDataList(jsonObject.getString("modularDataList"));
    }

    // 推荐的导购员标题
    protected String modularTitle;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    @Override
    public Class<SalerModel> getInnerListClass() {
        return SalerModel.class;
    }

    /**
     * Returns the same list as getInnerModelList.
     */
    public List<SalerModel> getmRecommendSalerList() {
        return getInnerModelList();
    }


    /**
     * Collects the module fields before the private constructor copies them; each setter returns
     * the builder for chaining.
     */
    public static final class Builder {
        private int recordId;
        private int modularId;
        private int modularType;
        private int modularStyle;
        private String modularDataList;
        private String modularTitle;

        private Builder() {
        }

        public Builder recordId(int val) {
            recordId = val;
            return this;
        }

        public Builder modularId(int val) {
            modularId = val;
            return this;
        }

        public Builder modularType(int val) {
            modularType = val;
            return this;
        }

        public Builder modularStyle(int val) {
            modularStyle = val;
            return this;
        }

        public Builder modularDataList(String val) {
            modularDataList = val;
            return this;
        }

        public Builder modularTitle(String val) {
            modularTitle = val;
            return this;
        }

        public MonthlyRecommendModel build() {
            return new MonthlyRecommendModel(this);
        }
    }
}
