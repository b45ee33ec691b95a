package app.zalletix.sdk.pay;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.encode.MD5Util;

import java.text.DecimalFormat;

/**
 * 翼支付订单参数；签名为按固定顺序拼接的参数串加 &KEY=商户密钥 的大写 MD5
 */
public class EasyPayModel {
    private String SERVICE;
    private String MERCHANTID;
    private String MERCHANTPWD;
    private String SUBMERCHANTID;
    private String BACKMERCHANTURL;
    private String ORDERSEQ;
    private String ORDERREQTRANSEQ;
    private String ORDERTIME;
    private String CURTYPE;
    private String ORDERAMOUNT;
    private String SUBJECT;
    private String PRODUCTID;
    private String PRODUCTDESC;
    private String CUSTOMERID;
    private String SWTICHACC;
    private String SIGN;
    private String PRODUCTAMOUNT;
    private String ATTACHAMOUNT;
    private String BUSITYPE;

    public void setSERVICE(String SERVICE) {
        this.SERVICE = SERVICE;
    }

    public void setMERCHANTID(String MERCHANTID) {
        this.MERCHANTID = MERCHANTID;
    }

    public void setMERCHANTPWD(String MERCHANTPWD) {
        this.MERCHANTPWD = MERCHANTPWD;
    }

    public void setSUBMERCHANTID(String SUBMERCHANTID) {
        this.SUBMERCHANTID = SUBMERCHANTID;
    }

    public void setBACKMERCHANTURL(String BACKMERCHANTURL) {
        this.BACKMERCHANTURL = BACKMERCHANTURL;
    }

    public void setORDERSEQ(String ORDERSEQ) {
        this.ORDERSEQ = ORDERSEQ;
    }

    public void setORDERREQTRANSEQ(String ORDERREQTRANSEQ) {
        this.ORDERREQTRANSEQ = ORDERREQTRANSEQ;
    }

    public void setORDERTIME(String ORDERTIME) {
        this.ORDERTIME = ORDERTIME;
    }

    public void setCURTYPE(String CURTYPE) {
        this.CURTYPE = CURTYPE;
    }

    public void setORDERAMOUNT(String ORDERAMOUNT) {
        this.ORDERAMOUNT = ORDERAMOUNT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public void setPRODUCTID(String PRODUCTID) {
        this.PRODUCTID = PRODUCTID;
    }

    public void setPRODUCTDESC(String PRODUCTDESC) {
        this.PRODUCTDESC = PRODUCTDESC;
    }

    public void setCUSTOMERID(String CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public void setSWTICHACC(String SWTICHACC) {
        this.SWTICHACC = SWTICHACC;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public void setPRODUCTAMOUNT(String PRODUCTAMOUNT) {
        this.PRODUCTAMOUNT = PRODUCTAMOUNT;
    }

    public void setATTACHAMOUNT(String ATTACHAMOUNT) {
        this.ATTACHAMOUNT = ATTACHAMOUNT;
    }

    public void setBUSITYPE(String BUSITYPE) {
        this.BUSITYPE = BUSITYPE;
    }

    //参与签名的参数串
    private static String signSource(EasyPayModel m) {
        return "SERVICE=" + m.SERVICE + "&MERCHANTID=" + m.MERCHANTID + "&MERCHANTPWD=" + m.MERCHANTPWD
                + "&SUBMERCHANTID=" + m.SUBMERCHANTID + "&BACKMERCHANTURL=" + m.BACKMERCHANTURL
                + "&ORDERSEQ=" + m.ORDERSEQ + "&ORDERREQTRANSEQ=" + m.ORDERREQTRANSEQ + "&ORDERTIME=" + m.ORDERTIME
                + "&ORDERVALIDITYTIME=&CURTYPE=" + m.CURTYPE + "&ORDERAMOUNT=" + m.ORDERAMOUNT + "&SUBJECT=" + m.SUBJECT
                + "&PRODUCTID=" + m.PRODUCTID + "&PRODUCTDESC=" + m.PRODUCTDESC + "&CUSTOMERID=" + m.CUSTOMERID
                + "&SWTICHACC=" + m.SWTICHACC;
    }

    //支付签名
    public static String getSign(EasyPayModel model, String key) {
        return MD5Util.encrypt(signSource(model) + "&KEY=" + key).toUpperCase();
    }

    //交给翼支付 SDK 的支付参数串
    public static String buildPayParams(EasyPayModel model, String key) {
        return signSource(model) + "&SIGN=" + model.SIGN + "&PRODUCTAMOUNT=" + model.PRODUCTAMOUNT
                + "&ATTACHAMOUNT=" + model.ATTACHAMOUNT + "&ATTACH=&ACCOUNTID=&USERIP=&BUSITYPE=" + model.BUSITYPE
                + "&SIGNTYPE=MD5";
    }

    //向下单地址提交的参数（金额单位为分），MAC 为下单参数签名
    public static String buildOrderParams(EasyPayModel model, String key, int goodsNum) {
        String orderAmt = new DecimalFormat("0").format(BaseParser.parseDouble(model.ORDERAMOUNT) * 100);
        String mac = MD5Util.encrypt("MERCHANTID=" + model.MERCHANTID + "&ORDERSEQ=" + model.ORDERSEQ
                + "&ORDERREQTRANSEQ=" + model.ORDERREQTRANSEQ + "&ORDERREQTIME=" + model.ORDERTIME + "&KEY=" + key).toUpperCase();
        return "MERCHANTID=" + model.MERCHANTID + "&SUBMERCHANTID=" + model.SUBMERCHANTID + "&ORDERSEQ=" + model.ORDERSEQ
                + "&ORDERREQTRANSEQ=" + model.ORDERREQTRANSEQ + "&ORDERREQTIME=" + model.ORDERTIME + "&TRANSCODE=01"
                + "&ORDERAMT=" + orderAmt + "&ORDERCCY=" + model.CURTYPE + "&SERVICECODE=05&PRODUCTID=" + model.PRODUCTID
                + "&PRODUCTDESC=" + model.PRODUCTDESC + "&GOODSCOUNT=" + goodsNum + "&CUSTOMERID=" + model.CUSTOMERID
                + "&MAC=" + mac;
    }
}
