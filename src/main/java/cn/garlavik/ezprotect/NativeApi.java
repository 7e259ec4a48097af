/*
 * Declares native methods implemented in the ezcore library. The constructor loads that library
 * only when no debugger is attached at construction time.
 */
package cn.garlavik.ezprotect;

import android.os.Debug;

public final class NativeApi {
    public NativeApi() {
        boolean attached = Debug.isDebuggerConnected();
        if (!attached) {
            System.loadLibrary("ezcore");
        }
    }

    public final native int Il();

    public final native String iI();

    public final native String ii(String value, String salt);

    public final native String il(String value);

    public final native String lI(String value, String salt);

    public final native String li(String value);

    public final native String ll(String value);
}
