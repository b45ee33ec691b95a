/*
 * Receives values read from a web page by WebSourceJsHandler, one method per type code, called on
 * the UI thread.
 */
package app.zalletix.presenter.H5;

public interface WebSourceLoader {

    void loadTitle(String title);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String picUrl);

    void loadLike(boolean like);

    void loadAppTitle(String title);
}
