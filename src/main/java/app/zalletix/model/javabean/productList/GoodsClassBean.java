/*
 * Models a three-level goods category tree: FirstLevelList at the top, SecondLevelList below it
 * and ThirdLevelList at the bottom. All three implement IGoodsLevelModel, so one walker can treat
 * every level alike. Ids, names and counts are stored as text, and several getters parse them to
 * int with BaseParser. Parent links are not stored data; callers fill them top-down with
 * setParent, because linking a third-level node reads both its parent's id and its grandparent's
 * id. On the lower levels, several interface methods return fixed values or ignore their argument.
 */
package app.zalletix.model.javabean.productList;

import app.zalletix.model.javabean.IGoodsLevelModel;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class GoodsClassBean implements Serializable {

    /**
     * 一级品类
     */
    private List<FirstLevelList> firstLevelList;

    /**
     * Returns a wildcard list so a subclass such as AgeGoodsClassBean can override it with its own
     * element type. The stored list is handed out as is, with no copy.
     */
    public List<? extends IGoodsLevelModel> getLeftBeen() {
        return firstLevelList;
    }

    /**
     * Takes the concrete FirstLevelList type, so a subclass that keeps its tree in another field
     * is not filled through this setter.
     */
    public void setLeftBeen(List<FirstLevelList> leftBeen) {
        this.firstLevelList = leftBeen;
    }

    @Override
    public String toString() {
        return "GoodsClassBean{" +
                "firstLevelList=" + firstLevelList +
                '}';
    }

    /**
     *一级品类 包涵品牌
     */
    public static class FirstLevelList implements IGoodsLevelModel {

        /**
         * 一级品类总数
         */
        private String total;

        /**
         * 一级品类名
         */
        private String firstLevelName;

        /**
         * 子层级是否还有层级
         */
        protected String isThirdLevel;

        /**
         * 一级品类ID
         */
        private String firstLevelId;

        /**
         * Stored and returned through the position accessors; no other member of this class reads
         * it.
         */
        private int position;

        /**
         * 子层级是否显示，默认不显示
         */
        private boolean isShowThree;

        /**
         * 品牌品类
         */
        private List<SecondLevelList> secondLevelList;   //品牌层

        /**
         * 品类分类
         */
        private String categoryType;

        /**
         * 链接类型枚举id
         */
        protected String advertisementType;

        /**
         * 链接各类型id对应字段
         */
        protected String linkId;

        /**
         * 获取广告页面的banner
         */
        private String bannerUrl;

        /**
         * Filled only by setParent. getParent hides it whenever getLevel returns 1, which always
         * holds for this class but not for subclasses that override getLevel.
         */
        private IGoodsLevelModel mParent;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        /**
         * Parsed from the stored text on every call.
         */
        @Override
        public int getAdvertisementType() {
            return BaseParser.parseInt(advertisementType);
        }

        public void setAdvertisementType(String advertisementType) {
            this.advertisementType = advertisementType;
        }

        @Override
        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        @Override
        public List<? extends IGoodsLevelModel> getChildren() {
            return secondLevelList;
        }

        /**
         * A top-level node has no parent id: this returns null, and setParentId below discards its
         * argument. AgeFirstList overrides both to keep a real value.
         */
        @Override
        public String getParentId() {
            return null;
        }

        @Override
        public void setParentId(String parentId) {

        }

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public String getLevelName() {
            return firstLevelName;
        }

        @Override
        public String getLevelId() {
            return firstLevelId;
        }

        /**
         * The picture of a first-level entry is its banner, so getPicUrl and getBannerUrl return
         * the same field.
         */
        @Override
        public String getPicUrl() {
            return bannerUrl;
        }

        @Override
        public int getCategoryType() {
            return BaseParser.parseInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        /**
         * Reading this can change state. Whenever getIsThirdLevel returns 1, the flag is set to
         * true and kept, overriding any earlier setShowThree(false). For example, with
         * isThirdLevel "1", calling setShowThree(false) and then isShowThree() still gives true.
         * getIsThirdLevel is dispatched dynamically, so a subclass override decides this case.
         */
        @Override
        public boolean isShowThree() {
            if (getIsThirdLevel() == 1) {
                isShowThree = true;
            }
            return isShowThree;
        }

        @Override
        public void setShowThree(boolean showThree) {
            isShowThree = showThree;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        @Override
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        /**
         * Parses the server's text flag. SecondLevelList and the deeper AgeFirstList levels derive
         * the value from their children instead, and AgeFirstList reuses this version for level 1.
         */
        @Override
        public int getIsThirdLevel() {
            return BaseParser.parseInt(isThirdLevel);
        }

        @Override
        public void setParent(IGoodsLevelModel advEntity) {
            this.mParent = advEntity;
        }

        /**
         * Returns null at level 1 even when setParent has stored a parent.
         */
        @Override
        public IGoodsLevelModel getParent() {
            return getLevel() == 1 ? null : mParent;
        }

        public void setIsThirdLevel(String  isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<? extends IGoodsLevelModel> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }


        @Override
        public String toString() {
            return "GoodsClassBean.FirstLevelList{" +
                    "total='" + total + '\'' +
                    ", firstLevelName='" + firstLevelName + '\'' +
                    ", isThirdLevel='" + isThirdLevel + '\'' +
                    ", firstLevelId='" + firstLevelId + '\'' +
                    ", position=" + position +
                    ", isShowThree=" + isShowThree +
                    ", secondLevelList=" + secondLevelList +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }

        /**
         * Null-safe count that gives 0 when no second-level list was set.
         */
        @Override
        public int getChildrenCount() {
            return secondLevelList != null ? secondLevelList.size() : 0;
        }
    }

    /**
     * 二级品牌
     */
    public static class SecondLevelList implements IGoodsLevelModel {
        /**
         * 二级品牌总数
         */
        private String total;

        /**
         * 品牌标识
         */
        private String picUrl;

        /**
         * 二级品牌名
         */
        private String secondLevelName;

        /**
         * 二级品牌ID
         */
        private String secondLevelId;

        /**
         * 三级品牌
         */
        private List<ThirdLevelList> thirdLevelList;

        /**
         * 品牌分类
         */
        private String categoryType;

        /**
         * Holds the parent node despite its name, and is set only through setParent.
         */
        private IGoodsLevelModel firstLevelList;

        /**
         * parentId
         */
        private String parentId;

        @Override
        public int getCategoryType() {
            return BaseParser.parseInt(categoryType);
        }

        /**
         * Derived from the child list rather than stored: one or more entries give 1, and a null
         * or empty list gives 0.
         */
        @Override
        public int getIsThirdLevel() {
            return thirdLevelList != null && thirdLevelList.size() > 0 ? 1:0;
        }

        /**
         * The parent must be non-null, because its level id is copied into parentId at once. A
         * later change to the parent's id is not followed.
         */
        @Override
        public void setParent(IGoodsLevelModel advEntity) {
            this.firstLevelList = advEntity;
            this.parentId = firstLevelList.getLevelId();
        }

        @Override
        public IGoodsLevelModel getParent() {
            return firstLevelList;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        @Override
        public int getChildrenCount() {
            return  thirdLevelList == null ? 0 : thirdLevelList.size();
        }

        /**
         * Whether third-level entries show is decided by the children alone. setShowThree is
         * ignored here, and isShowThree below mirrors getIsThirdLevel.
         */
        @Override
        public void setShowThree(boolean showThree) {

        }

        @Override
        public boolean isShowThree() {
            return thirdLevelList != null && thirdLevelList.size() > 0;
        }

        /**
         * Position is not stored at this level: the setter discards its value and the getter
         * returns 0.
         */
        @Override
        public void setPosition(int position) {

        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public String getLinkId() {
            return null;
        }

        @Override
        public int getAdvertisementType() {
            return 0;
        }

        @Override
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * A null list yields a new, unstored empty list on each call, so items added to it are
         * lost. getChildrenCount checks for null and skips that allocation.
         */
        @Override
        public List<? extends IGoodsLevelModel> getChildren() {
            return thirdLevelList == null ? new ArrayList<IGoodsLevelModel>() : thirdLevelList;
        }

        /**
         * Holds whichever of setParent or setParentId ran last.
         */
        @Override
        public String getParentId() {
            return parentId;
        }

        @Override
        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        @Override
        public int getLevel() {
            return 2;
        }

        @Override
        public String getLevelName() {
            return secondLevelName;
        }

        @Override
        public String getLevelId() {
            return secondLevelId;
        }

        @Override
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

        @Override
        public String toString() {
            return "GoodsClassBean.SecondLevelList{" +
                    "total='" + total + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", thirdLevelList=" + thirdLevelList +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }
    }

    /**
     * 三级品牌
     */
    public static class ThirdLevelList implements IGoodsLevelModel {
        /**
         * 三级品牌ID
         */
        private String thirdLevelId;

        /**
         * 品牌图片
         */
        private String picUrl;

        /**
         * 三级品牌名
         */
        private String thirdLevelName;

        /**
         * 三级品牌总数
         */
        private String total;

        /**
         * Holds the parent second-level node despite its name, and is set only through setParent.
         */
        private IGoodsLevelModel secondLevelList;

        /**
         * 二级品牌ids
         */
        private String secondLevelIds;

        /**
         * 一级品类ids
         */
        private String FirstLevelIds;

        /**
         * 品牌合类
         */
        private String categoryType;

        /**
         * parentId
         */
        private String parentId;

        @Override
        public int getCategoryType() {
            return BaseParser.parseInt(categoryType);
        }

        @Override
        public int getIsThirdLevel() {
            return 0;
        }

        /**
         * Must run after the parent's own setParent. It copies the parent's level id into parentId
         * and secondLevelIds, then reads the grandparent's level id through the parent's
         * getParent. A FirstLevelList parent returns null from getParent, and a null parent fails
         * at the first getLevelId call.
         */
        @Override
        public void setParent(IGoodsLevelModel advEntity) {
            this.secondLevelList = advEntity;
            this.parentId = secondLevelList.getLevelId();
            this.secondLevelIds = secondLevelList.getLevelId();
            this.FirstLevelIds = secondLevelList.getParent().getLevelId();
        }

        @Override
        public IGoodsLevelModel getParent() {
            return secondLevelList;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        /**
         * Filled by setParent from the grandparent's level id, or directly through the setter
         * below.
         */
        public String getFirstLevelIds() {
            return FirstLevelIds;
        }

        public void setFirstLevelIds(String firstLevelIds) {
            FirstLevelIds = firstLevelIds;
        }

        public String getSecondLevelIds() {
            return secondLevelIds;
        }

        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }

        /**
         * getChildren here returns a fresh empty list each time, so this count is 0.
         */
        @Override
        public int getChildrenCount() {
            return getChildren() == null ? 0 : getChildren().size();
        }

        @Override
        public void setShowThree(boolean showThree) {

        }

        @Override
        public boolean isShowThree() {
            return false;
        }

        @Override
        public void setPosition(int position) {

        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public String getLinkId() {
            return null;
        }

        @Override
        public int getAdvertisementType() {
            return 0;
        }

        @Override
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        /**
         * A third-level node is a leaf; each call builds a new empty list.
         */
        @Override
        public List<? extends IGoodsLevelModel> getChildren() {
            return new ArrayList<>();
        }

        /**
         * Reads secondLevelIds rather than parentId. setParentId and setParent each write both
         * fields with the same value.
         */
        @Override
        public String getParentId() {
            return secondLevelIds;
        }

        @Override
        public void setParentId(String parentId) {
            this.secondLevelIds = parentId;
            this.parentId = parentId;
        }

        /**
         * Fixed at 3, the deepest level of this tree.
         */
        @Override
        public int getLevel() {
            return 3;
        }

        @Override
        public String getLevelName() {
            return thirdLevelName;
        }

        @Override
        public String getLevelId() {
            return thirdLevelId;
        }

        @Override
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        @Override
        public String toString() {
            return "GoodsClassBean.ThirdLevelList{" +
                    "thirdLevelId='" + thirdLevelId + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", thirdLevelName='" + thirdLevelName + '\'' +
                    ", total='" + total + '\'' +
                    ", secondLevelIds='" + secondLevelIds + '\'' +
                    ", FirstLevelIds='" + FirstLevelIds + '\'' +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }
    }
}
