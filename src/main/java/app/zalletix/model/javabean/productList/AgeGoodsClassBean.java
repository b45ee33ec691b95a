/*
 * Adapts an age-based category tree to the IGoodsLevelModel tree that GoodsClassBean exposes, so
 * code walking getLeftBeen can show either kind. Each AgeFirstList node reports its level from
 * typeLevel. Asking a node for its children also stamps each child's parent id with the node's
 * ageTypeId, so parent ids are filled in only once a walk reaches them.
 */
package app.zalletix.model.javabean.productList;

import app.zalletix.model.javabean.IGoodsLevelModel;

import java.util.ArrayList;
import java.util.List;

public class AgeGoodsClassBean extends GoodsClassBean {

    private List<AgeFirstList> ageTypeList;

    /**
     * Overrides with a narrower element type, which the base method's wildcard return allows. The
     * base firstLevelList field is never read here.
     */
    @Override
    public List<AgeFirstList> getLeftBeen() {
        return ageTypeList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing AgeGoodsClassBean.
     * Because getLevel returns typeLevel, the inherited getParent hides the parent only for level
     * 1 nodes.
     */
    public class AgeFirstList extends FirstLevelList {
        /**
         * 分类级别，1：第一级，2：第二级，3：第三级 //int
         */
        private int typeLevel;

        /**
         * 分类ID
         */
        private String ageTypeId;

        /**
         * 父级分类ID，一级分类为空
         */
        private String parentAgeTypeId;

        /**
         * 分类名称 //string
         */
        private String name;

        /**
         * 分类图片 //string
         */
        private String picUrl;

        /**
         * 税率
         */
        private String taxRate;

        /**
         * 子分类,一级以后
         */
        private List<AgeFirstList> children;

        /**
         * Counts direct children only: three children give "3", and a null list gives "0".
         */
        @Override
        public String getTotal() {
            return children == null ? "0" : (children.size() + "");
        }

        @Override
        public String getFirstLevelName() {
            return name;
        }

        /**
         * A null or empty list is replaced by a new stored list. After this call children is never
         * null, and later calls return that same list.
         */
        @Override
        public List<? extends IGoodsLevelModel> getChildren() {
            if (children != null && children.size() > 0) {
                for (AgeFirstList list : children) {
                    list.setParentId(ageTypeId);
                }
            } else {
                children = new ArrayList<>();
            }

            return children;
        }

        /**
         * Only level 1 nodes report an id here; deeper nodes are identified through getLevelId
         * instead.
         */
        @Override
        public String getFirstLevelId() {
            return typeLevel == 1 ? ageTypeId : null;
        }

        @Override
        public String getParentId() {
            return parentAgeTypeId;
        }

        @Override
        public void setParentId(String id) {
            parentAgeTypeId = id;
        }

        @Override
        public int getLevel() {
            return typeLevel;
        }

        @Override
        public String getLevelName() {
            return name;
        }

        @Override
        public String getLevelId() {
            return ageTypeId;
        }

        @Override
        public String getPicUrl() {
            return picUrl;
        }

        @Override
        public int getCategoryType() {
            return 0;
        }

        /**
         * Level 1 falls back to the inherited parse of isThirdLevel. Level 2 gives 1 only when it
         * has children, and the getChildren call there also sets their parent ids. Any other level
         * gives 0.
         */
        @Override
        public int getIsThirdLevel() {
            int isThree;
            if (typeLevel == 1) {
                isThree = super.getIsThirdLevel();
            } else if (typeLevel == 2) {
                isThree = (children == null || getChildren().size() <= 0) ? 0 : 1;
            } else {
                isThree = 0;
            }

            return isThree;
        }

        @Override
        public void setParent(IGoodsLevelModel advEntity) {
            super.setParent(advEntity);
        }
    }


}
