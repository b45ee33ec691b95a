/*
 * Empty class with no fields or methods, so it holds no state or behavior.
 */
package app.zalletix.view.centerpage;

public class CenterPageFragment {
}
