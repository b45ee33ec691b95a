package app.zalletix.sdk.pay;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * 支付参数公共部分（订单号、商品名称、描述、金额、通知地址等）
 */
public class PayParams {
	//商户订单号
	private String orderNo;
	//商品名称
	private String productName;
	//商品描述
	private String desc;
	//金额
	private String totalMoney;
	//异步通知url
	private String notifyUrl;
	//附加数据
	private String attach;
	//币种
	private String currency;
	//账户类型（2 为境外账户）
	private int accountType;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = BaseParser.parseInt(accountType);
	}
}
