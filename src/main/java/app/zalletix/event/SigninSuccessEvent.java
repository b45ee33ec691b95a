/*
 * Empty event posted by EventBusManager.refreshSignSuccess; carries no sign-in data.
 */
package app.zalletix.event;

public class SigninSuccessEvent {
}
