package rx.internal.util;

/**
 * Stand-in for RxJava 1.2.4's class of the same name (same members). The original reads
 * android.os.Build$VERSION through the system class loader, whose uninstrumented copy fails to
 * initialise under Robolectric (native SystemProperties) with an Error it does not catch, so every
 * Rx scheduler (RxView.clicks().throttleFirst) failed. Here any failure means "not Android".
 */
public final class PlatformDependent {
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;
    private static final int ANDROID_API_VERSION = resolveAndroidApiVersion();
    private static final boolean IS_ANDROID = ANDROID_API_VERSION != ANDROID_API_VERSION_IS_NOT_ANDROID;

    private PlatformDependent() {
        throw new IllegalStateException("No instances!");
    }

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    public static int getAndroidApiVersion() {
        return ANDROID_API_VERSION;
    }

    private static int resolveAndroidApiVersion() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION", true, ClassLoader.getSystemClassLoader()).getField("SDK_INT").get(null);
        } catch (Throwable e) {
            return ANDROID_API_VERSION_IS_NOT_ANDROID;
        }
    }
}
