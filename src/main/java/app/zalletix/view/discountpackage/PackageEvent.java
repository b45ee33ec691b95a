/*
 * Carries a string-to-string map as an event payload, held as given, not copied.
 */
package app.zalletix.view.discountpackage;

import java.util.Map;

public class PackageEvent {
    private Map<String, String> mMap;

    public PackageEvent(Map<String, String> map) {
        mMap = map;
    }

    public Map<String, String> getMap() {
        return mMap;
    }
}
