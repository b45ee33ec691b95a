/*
 * Callbacks a presenter uses to move a view through loading, content and error states.
 */
package app.zalletix.view.order;

public interface MultiLogisticView<M> {

    void showLoadingView();

    void stopLoadingView();

    void showContent(String action, M data);

    void showErrorView(String action);
}
