/*
 * Empty event posted by EventBusManager.refreshFavorNum; carries no count value.
 */
package app.zalletix.event;

public class RefreshFavorNumEvent {
    public RefreshFavorNumEvent(){

    }
}
