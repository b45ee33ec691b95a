/*
 * Presenter base contract with a single start() hook, which SelfPickUpPresenter leaves empty.
 */
package app.zalletix.presenter.logistics.base;

public interface BasePresenter {
    void start();
}
