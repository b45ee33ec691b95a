/*
 * Immutable event carrying the index of the bottom tab to switch to.
 */
package app.zalletix.view.shoppingcart;

/**
 * 切换 MainActivity 底部 tab（0 首页、1 商品、2 商圈/发现、3 购物车、4 我的）
 */
public class HMBotomEvent {
    private int tab;

    public HMBotomEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
