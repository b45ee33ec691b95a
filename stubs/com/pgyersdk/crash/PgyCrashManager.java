// Stand-in for the Pgyer SDK: crash reporting. Nothing is reported; register does nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
