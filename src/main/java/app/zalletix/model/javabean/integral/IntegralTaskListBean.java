/*
 * Holds the point-earning task list, along with the top-image flag and the download reward amount.
 * isSetTop is parsed to int through BaseParser.parseInt on each read, while downLoadPointNum is
 * returned as text.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表bean
 */
public class IntegralTaskListBean implements Serializable {

	/**
	 * Read through getIsSetTop as an int, so "1" becomes 1.
	 */
	private String isSetTop;//获取积分置顶图
	private String downLoadPointNum;//下载APP赠送积分数
	/**
	 * The getter returns this reference directly, so changes a caller makes to the list show
	 * through this bean.
	 */
	private List<PointNumTask> pointNumTaskList;

	public int getIsSetTop() {
		return BaseParser.parseInt(isSetTop);
	}

	public void setIsSetTop(String isSetTop) {
		this.isSetTop = isSetTop;
	}

	public List<PointNumTask> getPointNumTaskList() {
		return pointNumTaskList;
	}

	public void setPointNumTaskList(List<PointNumTask> pointNumTaskList) {
		this.pointNumTaskList = pointNumTaskList;
	}

	public String getDownLoadPointNum() {
		return downLoadPointNum;
	}

	public void setDownLoadPointNum(String downLoadPointNum) {
		this.downLoadPointNum = downLoadPointNum;
	}

	/**
	 * A separate type from IntegralExchangePageBean.PointNumTask despite having the same name and
	 * fields. Instances of one cannot be assigned to the other without copying each field. Being
	 * non-static, each instance also keeps a reference to its IntegralTaskListBean.
	 */
	public class PointNumTask implements Serializable {
		private String title;
		private String picUrl;
		private String subTitle;
		private String sendPointNum;
		private int taskType;//1：首次签到，2：每次签到，3：评价，4：下载APP,6:关注微信
		/**
		 * An int that reads 0 when never set.
		 */
		private int isCompleted;// 是否完成该任务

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
