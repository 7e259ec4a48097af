package kotlin.reflect;

import java.util.Locale;

/**
 * Locale helpers of the app (minified name kept, its callers use it).
 */
public final class p_2 {

    /**
     * The context for attachBaseContext. The app has no language setting of its own, so its
     * resources follow the system locale and the context is given back as it is. (Generic, so no
     * android type is named here: Robolectric loads kotlin.* outside its Android sandbox.)
     */
    public static <T> T l(T context) {
        return context;
    }

    /**
     * Whether the default locale's country is CN, TW or HK (Chinese texts are shown there).
     */
    public static boolean Q() {
        String result = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
        return "CN".equals(result) || "TW".equals(result) || "HK".equals(result);
    }
}
