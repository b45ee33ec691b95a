/*
 * Lifecycle of a custom page block: create its view, fill it, tear down.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import java.util.Map;

public interface ICustomPageView<T> {
    View createView();

    void setData(T data);

    void setParams(Map params);

    void destoryView();
}
