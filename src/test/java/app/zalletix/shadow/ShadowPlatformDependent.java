/*
 * Shadows RxJava's platform check so its Android API lookup yields 0 under Robolectric and RxJava
 * takes its non-Android paths.
 */
package app.zalletix.shadow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** RxJava 1 asks the system class loader for android.os.Build$VERSION, whose uninstrumented copy fails; answer "not Android" as on the JVM. */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
  @Implementation
  protected static int resolveAndroidApiVersion() {
    return 0;
  }
}
