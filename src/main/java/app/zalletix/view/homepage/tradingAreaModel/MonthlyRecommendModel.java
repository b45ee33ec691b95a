/*
 * Monthly recommendation module whose inner list entries are SalerModel. newBuilder(JSONObject)
 * copies six keys into a Builder, and build() passes them through the private constructor into the
 * base setters. modularDataList moves through this path as a raw JSON string. isShowMore is not
 * set by the builder or the JSON path.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class MonthlyRecommendModel extends TradingAreaBaseModel<SalerModel> implements Serializable {
    protected String modularTitle;
    /**
     * Starts at -1 and keeps that value on built or parsed instances unless setIsShowMore is
     * called.
     */
    protected int isShowMore = -1;

	@Override
    public Class<SalerModel> getInnerListClass() {
        return SalerModel.class;
    }

    public MonthlyRecommendModel() {
    }

    /**
     * Copies each builder value into the model through the inherited setters; recordId and the
     * other module ids default to 0 when the builder never set them.
     */
    private MonthlyRecommendModel(Builder builder) {
        setRecordId(builder.recordId);
        setModularId(builder.modularId);
        setModularType(builder.modularType);
        setModularStyle(builder.modularStyle);
        setModularDataList( builder.modularDataList);
        setModularTitle(builder.modularTitle);
    }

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
     * fastjson's getIntValue returns 0 for a missing key and getString returns null, so absent
     * keys become 0 or null instead of failing.
     */
    public static final Builder newBuilder(JSONObject jsonObject) {
        return MonthlyRecommendModel.newBuilder()
                .recordId(jsonObject.getIntValue("recordId"))
                .modularId(jsonObject.getIntValue("modularId"))
                .modularType(jsonObject.getIntValue("modularType"))
                .modularStyle(jsonObject.getIntValue("modularStyle"))
                .modularTitle(jsonObject.getString("modularTitle"))
                .modularDataList(jsonObject.getString("modularDataList"));
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    /**
     * Builder for {@link MonthlyRecommendModel}.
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


    /**
     * Delegates to the base class getInnerModelList, which is typed by getInnerListClass as
     * SalerModel.
     */
    public List<SalerModel> getmRecommendSalerList() {
        return getInnerModelList();
    }

}
