/*
 * Describes one shop entry with its name, logo, signature, id, an add flag, a shop code and a
 * store id, and can travel between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor handle the same seven string fields in the same order. localItemUrl
 * is not among them, so an instance rebuilt from a Parcel has that list null. storeId and isAdd
 * are stored as strings and read back as ints through BaseParser.parseInt.
 */
package app.zalletix.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

public class TmallShopBean  implements Parcelable {
    /**
     * None of these fields has a default, so each is null until its setter runs.
     */
    private String tmallShopName;
    private String tmallShopLogo;
    private String tmallShopSignature;
    private String tmallShopId;
    private String isAdd;
    private String shopCode;
    private String storeId;

    /**
     * The setter takes a String and this getter parses it to an int on every call.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }


    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Parsed on read just like getStoreId; the stored value is the raw string passed to setIsAdd.
     */
    public int getIsAdd() {
        return BaseParser.parseInt(isAdd);
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * Holds whatever list reference the setter received. The getter returns that same reference,
     * so changes through it are seen by every holder.
     */
    private List<String> localItemUrl;

    public List<String> getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(List<String> localItemUrl) {
        this.localItemUrl = localItemUrl;
    }

    public TmallShopBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the private Parcel constructor field for field.
        dest.writeString(this.tmallShopName);
        dest.writeString(this.tmallShopLogo);
        dest.writeString(this.tmallShopSignature);
        dest.writeString(this.tmallShopId);
        dest.writeString(this.isAdd);
        dest.writeString(this.shopCode);
        dest.writeString(this.storeId);
    }

    /**
     * Reachable only through CREATOR. Like GuideBean, it relies on reading the strings in the
     * exact order they were written.
     */
    private TmallShopBean(Parcel in) {
        this.tmallShopName = in.readString();
        this.tmallShopLogo = in.readString();
        this.tmallShopSignature = in.readString();
        this.tmallShopId = in.readString();
        this.isAdd = in.readString();
        this.shopCode = in.readString();
        this.storeId = in.readString();
    }

    public static final Creator<TmallShopBean> CREATOR = new Creator<TmallShopBean>() {
        public TmallShopBean createFromParcel(Parcel source) {
            return new TmallShopBean(source);
        }

        public TmallShopBean[] newArray(int size) {
            return new TmallShopBean[size];
        }
    };
}
