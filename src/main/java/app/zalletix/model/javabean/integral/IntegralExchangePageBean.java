/*
 * Holds the data for the points page: the balance figures, the array of exchangeable items, the
 * switches that turn earning modules on, and the list of point-earning tasks. isOpenEvaluateItem,
 * isDownLoadPointNum, isMaxDownLoad and isSetTop are parsed to int through BaseParser.parseInt on
 * each read. The other string fields come back as set. availablePoint can be written through
 * either setAvailablePoin or setAvailablePoint. The nested PointNumTask describes one task entry.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

public class IntegralExchangePageBean implements Serializable {

	private String availablePoint; // 可用积分
	private String expandPoint; // 过期积分
	/**
	 * An array, unlike the List used for pointNumTaskList; the getter and setter pass the same
	 * array reference through.
	 */
	private IntegralExchangeBean[] availableExchageList;
	private String isOpenSign;// 是否开启签到模块
	private String isOpenEvaluateItem;//是否开启评价得积分模块
	private String isDownLoadPointNum;//是否开启下载APP得积分模块
	private String isMaxDownLoad;//是否已达下载app获得最大积分数
	private String totalPoint;//累计积分总数
	private String signPointNum;//每次签到赠送积分数
	private String evaluatePointNum;//评价赠送积分数
	private String downLoadPointNum;//下载APP赠送积分数
	private String isSigned;//是否已签到
	private String isSetTop;//获取积分置顶图
	private List<PointNumTask> pointNumTaskList;


	public String getAvailablePoint() {
		return availablePoint;
	}

	/**
	 * Writes the same field as setAvailablePoint further down, so a value set through either
	 * setter is what getAvailablePoint returns.
	 */
	public void setAvailablePoin(String availablePoint) {
		this.availablePoint = availablePoint;
	}

	public String getExpandPoint() {
		return expandPoint;
	}

	public void setExpandPoint(String expandPoint) {
		this.expandPoint = expandPoint;
	}

	public IntegralExchangeBean[] getAvailableExchageList() {
		return availableExchageList;
	}

	public void setAvailableExchageList(IntegralExchangeBean[] availableExchageList) {
		this.availableExchageList = availableExchageList;
	}

	/**
	 * Returned as text, unlike the other module switches, so callers compare the string rather
	 * than an int.
	 */
	public String getIsOpenSign() {
		return isOpenSign;
	}

	public void setIsOpenSign(String isOpenSign) {
		this.isOpenSign = isOpenSign;
	}

	/**
	 * Parses the switch on each call, so "1" reads back as 1.
	 */
	public int getIsOpenEvaluateItem() {
		return BaseParser.parseInt(isOpenEvaluateItem);
	}

	public void setIsOpenEvaluateItem(String isOpenEvaluateItem) {
		this.isOpenEvaluateItem = isOpenEvaluateItem;
	}

	public int getIsDownLoadPointNum() {
		return BaseParser.parseInt(isDownLoadPointNum);
	}

	public void setIsDownLoadPointNum(String isDownLoadPointNum) {
		this.isDownLoadPointNum = isDownLoadPointNum;
	}

	/**
	 * Converted per call like the other switches; the result tells callers whether the download
	 * reward cap has been reached.
	 */
	public int getIsMaxDownLoad() {
		return BaseParser.parseInt(isMaxDownLoad);
	}

	public void setIsMaxDownLoad(String isMaxDownLoad) {
		this.isMaxDownLoad = isMaxDownLoad;
	}

	public String getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	public String getSignPointNum() {
		return signPointNum;
	}

	public void setSignPointNum(String signPointNum) {
		this.signPointNum = signPointNum;
	}

	public String getEvaluatePointNum() {
		return evaluatePointNum;
	}

	public void setEvaluatePointNum(String evaluatePointNum) {
		this.evaluatePointNum = evaluatePointNum;
	}

	public String getDownLoadPointNum() {
		return downLoadPointNum;
	}

	public void setDownLoadPointNum(String downLoadPointNum) {
		this.downLoadPointNum = downLoadPointNum;
	}

	/**
	 * Returned raw like isOpenSign, so an already-signed check compares text.
	 */
	public String getIsSigned() {
		return isSigned;
	}

	public void setIsSigned(String isSigned) {
		this.isSigned = isSigned;
	}

	/**
	 * Second setter for availablePoint, identical in effect to setAvailablePoin.
	 */
	public void setAvailablePoint(String availablePoint) {
		this.availablePoint = availablePoint;
	}

	/**
	 * Parses on each call, like getIsSetTop in IntegralTaskListBean.
	 */
	public int getIsSetTop() {
		return BaseParser.parseInt(isSetTop);
	}

	public void setIsSetTop(String isSetTop) {
		this.isSetTop = isSetTop;
	}

	/**
	 * Returns the stored list reference, so changes a caller makes to it are visible through this
	 * bean.
	 */
	public List<PointNumTask> getPointNumTaskList() {
		return pointNumTaskList;
	}

	public void setPointNumTaskList(List<PointNumTask> pointNumTaskList) {
		this.pointNumTaskList = pointNumTaskList;
	}

	/**
	 * One point-earning task. taskType and isCompleted are ints and read 0 when never set. As a
	 * non-static inner class, each instance keeps a reference to its enclosing page bean, which is
	 * serialized along with it.
	 */
	public class PointNumTask implements Serializable {
		private String title;
		private String picUrl;
		private String subTitle;
		private String sendPointNum;
		private int taskType;//1：首次签到，2：每次签到，3：评价，4：下载APP,5:关注公众号
		/**
		 * An int with no documented scale here; it reads 0 when never set.
		 */
		private  int  isCompleted;

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getSendPointNum() {
			return sendPointNum;
		}

		public void setSendPointNum(String sendPointNum) {
			this.sendPointNum = sendPointNum;
		}

		public int getTaskType() {
			return taskType;
		}

		public void setTaskType(int taskType) {
			this.taskType = taskType;
		}

		public int getIsCompleted() {
			return isCompleted;
		}

		public void setIsCompleted(int isCompleted) {
			this.isCompleted = isCompleted;
		}
	}
}
