/*
 * View base contract: loading indicator control, several toast variants, and a setter that
 * receives the paired presenter of type T.
 */
package app.zalletix.presenter.logistics.base;

public interface BaseView<T> {
    void startLoading();

    void stopLoading();

    void showToast(String message);
    void showToast(int ResourceId);
    void showToast(int ResourceId, String message);
    void showLongToast(String message);

    void setPresenter(T presenter);

}
