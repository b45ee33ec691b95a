/*
 * Contract for a share picker that shows the given platforms and reports which item was clicked.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.share.Platform;

public interface IShareUi {
    void setOnShareItemClickListener(OnShareItemClickListener listener);

    void show(Platform[] platforms);
}
