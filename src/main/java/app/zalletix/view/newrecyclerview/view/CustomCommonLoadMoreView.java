package app.zalletix.view.newrecyclerview.view;

/**
 * 通用列表（发现页等）底部的加载更多，样式同首页
 */
public class CustomCommonLoadMoreView extends CustomLoadMoreView {
}
