/*
 * Serializable profile record. Nickname, full name, sex, birthday and occupation have setters for
 * editing, while address, phone, logo and integral count are read-only and come from
 * deserialization.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 个人资料（GetCustomerInfo 的 Result）；sex 为 Y 男 / X 女
 */
public class MyInfoBean implements Serializable {

    private String nickName;
    private String fullName;
    /**
     * sex holds a letter code, not a display word, so map it before showing it.
     */
    private String sex;
    /**
     * The setter stores any birthday string without checking its format.
     */
    private String birthDay;
    private String address;
    private String phone;
    private String logo;
    private String occupation;
    private String integralNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * integralNum is kept as text and parsed to an int by BaseParser.parseInt on every call.
     */
    public int getIntegralNum() {
        return BaseParser.parseInt(integralNum);
    }
}
