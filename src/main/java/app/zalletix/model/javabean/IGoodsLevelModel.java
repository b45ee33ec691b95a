/*
 * Describes one node in a tree of goods categories: each node links to a parent and to children,
 * knows its level and position, and carries display data such as a name, total, link, picture URL
 * and type codes.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

public interface IGoodsLevelModel extends Serializable {
    IGoodsLevelModel getParent();

    void setParent(IGoodsLevelModel option);

    boolean isShowThree();

    void setShowThree(boolean showThree);

    int getLevel();

    String getLevelId();

    void setParentId(String parentId);

    String getParentId();

    int getChildrenCount();

    List<? extends IGoodsLevelModel> getChildren();

    int getPosition();

    void setPosition(int position);

    String getLevelName();

    String getTotal();

    String getLinkId();

    int getCategoryType();

    int getAdvertisementType();

    String getPicUrl();

    int getIsThirdLevel();
}
