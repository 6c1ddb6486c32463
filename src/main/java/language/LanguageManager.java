package language;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's display language: the languages offered, the chosen one (stored under "language" in
 * the "app_language" preferences, read again when needsReload is set) and the locale of each.
 * systemLanguage follows the device.
 */
public final class LanguageManager {
    public static final String systemLanguage = "system";
    public static SharedPreferences preferences;
    public static String current = systemLanguage;
    public static boolean needsReload = true;
    public static final Map<String, Locale> languageLocales;
    public static final List<Language> languages;

    static {
        Map<String, Locale> locales = new LinkedHashMap<>();
        String[] tags = {"en", "es", "pt", "fr", "de", "it", "ru", "tr", "ar", "hi", "in", "ja", "ko",
                "zh-CN", "zh-TW"};
        for (String tag : tags) {
            locales.put(tag, Locale.forLanguageTag(tag));
        }
        languageLocales = Collections.unmodifiableMap(locales);
        List<Language> list = new ArrayList<>();
        list.add(new Language(systemLanguage));
        for (String tag : tags) {
            list.add(new Language(tag));
        }
        languages = Collections.unmodifiableList(list);
    }

    private LanguageManager() {
    }

    public static final class Language {
        public final String code;

        public Language(String code) {
            this.code = code;
        }
    }
}
