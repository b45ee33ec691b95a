/*
 * Store home refresh event; EventBusManager.refreshStoreHome posts it with fromLoc null.
 */
package app.zalletix.event;

public class RefreshStoreHomeEvent {

    private String fromLoc;

    public String getFromLoc() {
        return fromLoc;
    }

    public void setFromLoc(String fromLoc) {
        this.fromLoc = fromLoc;
    }

}
