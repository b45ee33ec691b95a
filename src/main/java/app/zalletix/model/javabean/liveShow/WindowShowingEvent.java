/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package app.zalletix.model.javabean.liveShow;

public class WindowShowingEvent {
}
