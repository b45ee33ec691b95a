/*
 * Binds a quick-entry module: the base class fills in the guide info, then this class picks one of
 * two entry views. The icon grid is used when the module style is "1" and the data has an icon
 * list. Otherwise the default entry view gets the guide id, the style and the dynamic count. The
 * unused view is hidden, so only one shows at a time.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.customizedView.QuickDefaultView;
import app.zalletix.view.customizedView.QuickGridView;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * 快速入口模块（模块类型 2）：导购信息（同 NewGuideInfoHolder）+ 快速入口，
 * 样式 1 为图标宫格，其余为默认入口（同 CustomViewFactory.createQuickEntryView）
 */
public class GuiderInfoHolder extends NewGuideInfoHolder {
    private QuickGridView mQuickGridView;
    private QuickDefaultView mQuickDefaultView;

    public GuiderInfoHolder(View itemView, Context context, boolean hasGuider) {
        super(itemView);
        mQuickGridView = (QuickGridView) itemView.findViewById(R.id.quick_grid_view);
        mQuickDefaultView = (QuickDefaultView) itemView.findViewById(R.id.default_quick_view);
    }

    public void setData(BaseDataBean<HomeHeadBean> baseDataBean, int pageType) {
        // The base binding runs first. getData() must not be null, because the model is
        // dereferenced below.
        setData(baseDataBean);
        HomeHeadBean model = baseDataBean.getData();
        // Style "1" without an icon list falls back to the default view, not an empty grid.
        if ("1".equals(baseDataBean.getModularStyle()) && model.getIconList() != null) {
            mQuickGridView.setVisibility(View.VISIBLE);
            mQuickDefaultView.setVisibility(View.GONE);
            // The grid is cleared before new data is set, because the same holder can be bound
            // more than once.
            mQuickGridView.clean();
            mQuickGridView.setPageType(pageType);
            mQuickGridView.setMGuideId(model.getGuiderId());
            // The page type and guide id are set before setData.
            mQuickGridView.setData(1, model);
        } else {
            mQuickDefaultView.setVisibility(View.VISIBLE);
            mQuickGridView.setVisibility(View.GONE);
            mQuickDefaultView.setGuiderId(model.getGuiderId());
            mQuickDefaultView.setModularStyle(baseDataBean.getModularStyle());
            mQuickDefaultView.setDynamicNum(model.getDynmaicNum());
        }
    }
}
