package cn.garlavik.aq.clock.utils;

import java.util.Locale;

/**
 * Locale helpers of the app.
 */
public final class LocaleUtil {

    /**
     * The context for attachBaseContext. The app has no language setting of its own, so its
     * resources follow the system locale and the context is given back as it is.
     */
    public static <T> T localizedContext(T context) {
        return context;
    }

    /**
     * Whether the default locale's country is CN, TW or HK (Chinese texts are shown there).
     */
    public static boolean isChineseRegion() {
        // Country codes are usually upper case already. An empty country, as in a language-only
        // locale, matches none of the three and counts as not Chinese.
        String result = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
        return "CN".equals(result) || "TW".equals(result) || "HK".equals(result);
    }
}
