/*
 * Flag event for category loading visibility; false until set.
 */
package app.zalletix.event;

public class CategoryShowOrHideLoadingEvent {

    private boolean isToShow;

    public boolean isToShow() {
        return isToShow;
    }

    public void setToShow(boolean toShow) {
        isToShow = toShow;
    }
}
