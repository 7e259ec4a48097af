package kotlin.reflect;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Locale helpers of the app (minified name kept, its callers use it).
 */
public final class p_2 {

    /**
     * Gives the context the default locale, for attachBaseContext.
     */
    public static Context l(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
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
