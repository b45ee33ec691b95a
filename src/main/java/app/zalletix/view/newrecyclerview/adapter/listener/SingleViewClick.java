/*
 * Callback that receives the position of a clicked item.
 */
package app.zalletix.view.newrecyclerview.adapter.listener;

public interface SingleViewClick {
    void onClick(int position);
}
