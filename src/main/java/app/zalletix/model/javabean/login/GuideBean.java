/*
 * Carries the data for one guide and that guide's shop, store and business as strings, and can be
 * passed between Android components as a Parcelable. writeToParcel writes eighteen strings in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must change together. Every field except guiderId defaults to an empty
 * string. getGuiderId is the only getter that converts its value to an int, through
 * BaseParser.parseInt.
 */
package app.zalletix.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylarix.androidframe.common.baseData.BaseParser;

public class GuideBean implements Parcelable{
    /**
     * Has no default, so it is null until setGuiderId is called. It is the only field read back as
     * an int.
     */
    private String guiderId;
    
    private String guiderShopLogo = "";
    private String guiderShopID = "";
    private String guiderShopName = "";
    private String guiderCode = "";
    private String guiderShopNotice = "";
    private String guiderShopBack = "";
    private String storeId = "";
    private String storeName = "";
    
    private String guiderPhone = "";
    private String guiderNotice = "";
    private String guiderLogo = "";
    private String guiderNick = "";
    private String guiderBack = "";
    
    private String businessId = "";
    private String businessName = "";
    private String businessLogo = "";
    private String businessCode = "";

    /**
     * Leaves every field at its declared default: empty strings, with guiderId null.
     * CustomerBean's guide getters return such an instance when nothing was set.
     */
    public GuideBean() {
    }

    /**
     * Reads the eighteen strings in exactly the order writeToParcel wrote them. Inserting,
     * removing or reordering a field on only one side would shift every later value into the wrong
     * field. Each read replaces the empty default with whatever was written, including null.
     */
    protected GuideBean(Parcel in) {
        guiderId = in.readString();
        guiderShopLogo = in.readString();
        guiderShopID = in.readString();
        guiderShopName = in.readString();
        guiderCode = in.readString();
        guiderShopNotice = in.readString();
        guiderShopBack = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        guiderPhone = in.readString();
        guiderNotice = in.readString();
        guiderLogo = in.readString();
        guiderNick = in.readString();
        guiderBack = in.readString();
        businessId = in.readString();
        businessName = in.readString();
        businessLogo = in.readString();
        businessCode = in.readString();
    }

    /**
     * Android uses this creator to rebuild GuideBean instances and arrays from a Parcel; it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            return new GuideBean(in);
        }

        @Override
        public GuideBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new GuideBean[size];
        }
    };

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    /**
     * The setter stores a String, and this getter parses it to an int on each call.
     */
    public int getGuiderId() {
        return BaseParser.parseInt(guiderId);
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderPhone() {
        return guiderPhone;
    }

    public void setGuiderPhone(String guiderPhone) {
        this.guiderPhone = guiderPhone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled contents are plain strings with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted. The write order here must match the read order in the Parcel
        // constructor one for one.
        dest.writeString(guiderId);
        dest.writeString(guiderShopLogo);
        dest.writeString(guiderShopID);
        dest.writeString(guiderShopName);
        dest.writeString(guiderCode);
        dest.writeString(guiderShopNotice);
        dest.writeString(guiderShopBack);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(guiderPhone);
        dest.writeString(guiderNotice);
        dest.writeString(guiderLogo);
        dest.writeString(guiderNick);
        dest.writeString(guiderBack);
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeString(businessLogo);
        dest.writeString(businessCode);
    }
}
