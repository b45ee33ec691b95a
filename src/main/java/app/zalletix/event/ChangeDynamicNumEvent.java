/*
 * Event class with no fields; only its type carries meaning.
 */
package app.zalletix.event;

public class ChangeDynamicNumEvent {
}
