/*
 * Receives the platform of the share item a user tapped in a share UI.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.share.Platform;

public interface OnShareItemClickListener {
    void onShareItemClick(Platform platform);
}
