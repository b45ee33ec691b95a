/*
 * Callback through which CustomViewManager and CustomViewFactory hand the built module views and
 * the quick-entry data back to the page.
 */
package app.zalletix.presenter.customizedView;

import android.view.View;

import app.zalletix.model.javabean.homepage.HomeHeadBean;

import java.util.List;

/**
 * 自定义模块数据返回接口
 */

public interface CustomViewListFace {
    /**
     * Receives the manager's own list instance, which may contain null entries and is refilled by
     * later parses.
     */
    void getTemplateViewList(List<View> templateList);

    /**
     * 设置快捷导航数据
     *
     * @param model
     * @param guiderView
     */
    void showGuiderTabs(HomeHeadBean model, View guiderView);

}
