/*
 * Serializable data holder for one baby entry shown in a list. It keeps ids, a nickname, sex,
 * name, due date, birthday, birth status, avatar URL and four ready-made display strings. Every
 * field is read and written only through plain getters and setters, with no parsing, validation or
 * derivation, so each value is exactly what the caller stored.
 */
package app.zalletix.view.baby.model;

import java.io.Serializable;

public class BabyListInfoModel implements Serializable {

    private String easyAgentBabyId;//ID
    private String userNick;// 社交名称
    private String easyAgentId;//导购ID
    /**
     * Sex is stored as a bare int code, and its meaning is not defined here; an unset value reads
     * as 0.
     */
    private int babySex;//宝宝性别
    private String babyName;//宝贝姓名
    /**
     * The due date is kept as a string, so its format is whatever the code that fills it chose;
     * nothing here parses it.
     */
    private String preBorn;//预产期的字段
    private String birthday;//宝宝出生日期
    /**
     * Birth status is an int code; an unset value reads as 0.
     */
    private int bornStatus;//出生状态
    private String babyAvatarUrl;//宝宝头像
    /**
     * The display strings below are stored apart from the raw dates, so changing birthday or
     * preBorn does not update them.
     */
    private String babyAgeStr;//宝宝的年龄
    private String pregnancyDateStr;//距离预产期的天数
    private String birthdayStr;//已出生x天的
    private String preBornStr;//预产期的

    public String getEasyAgentBabyId() {
        return easyAgentBabyId;
    }

    public void setEasyAgentBabyId(String easyAgentBabyId) {
        this.easyAgentBabyId = easyAgentBabyId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getEasyAgentId() {
        return easyAgentId;
    }

    public void setEasyAgentId(String easyAgentId) {
        this.easyAgentId = easyAgentId;
    }

    public int getBabySex() {
        return babySex;
    }

    public void setBabySex(int babySex) {
        this.babySex = babySex;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getPreBorn() {
        return preBorn;
    }

    public void setPreBorn(String preBorn) {
        this.preBorn = preBorn;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBornStatus() {
        return bornStatus;
    }

    public void setBornStatus(int bornStatus) {
        this.bornStatus = bornStatus;
    }

    public String getBabyAvatarUrl() {
        return babyAvatarUrl;
    }

    public void setBabyAvatarUrl(String babyAvatarUrl) {
        this.babyAvatarUrl = babyAvatarUrl;
    }

    public String getBabyAgeStr() {
        return babyAgeStr;
    }

    public void setBabyAgeStr(String babyAgeStr) {
        this.babyAgeStr = babyAgeStr;
    }

    public String getPregnancyDateStr() {
        return pregnancyDateStr;
    }

    public void setPregnancyDateStr(String pregnancyDateStr) {
        this.pregnancyDateStr = pregnancyDateStr;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getPreBornStr() {
        return preBornStr;
    }

    public void setPreBornStr(String preBornStr) {
        this.preBornStr = preBornStr;
    }
}
