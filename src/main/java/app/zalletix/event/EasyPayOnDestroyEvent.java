/*
 * Empty event posted by EventBusManager.sendEasyPayOnDestroy; only its type matters.
 */
package app.zalletix.event;

public class EasyPayOnDestroyEvent {
}
