package language;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The languages the app can be shown in and the chosen one, stored as "language" in the
 * "app_language" preferences. The system entry follows the device's locale.
 */
public final class LanguageManager {

    /** One language the user can pick, by its code. */
    public static final class Language {
        public final String code;

        public Language(String code) {
            this.code = code;
        }
    }

    /** The code of the entry that follows the device's language. */
    public static final String systemLanguage = "system";

    /** The locale of each language code the app offers. */
    public static final Map<String, Locale> languageLocales = new LinkedHashMap<>();

    static {
        for (String code : new String[]{"en", "es", "pt", "fr", "de", "it", "ru", "ar", "hi", "in", "ja", "ko", "tr", "vi", "th"}) {
            languageLocales.put(code, new Locale(code));
        }
        languageLocales.put("zh", Locale.SIMPLIFIED_CHINESE);
    }

    /** The system entry first, then every offered language. */
    public static final List<Language> languages;

    static {
        List<Language> list = new ArrayList<>();
        list.add(new Language(systemLanguage));
        for (String code : languageLocales.keySet()) {
            list.add(new Language(code));
        }
        languages = Collections.unmodifiableList(list);
    }

    /** The chosen language's code. */
    public static String current = systemLanguage;
    /** Set while the stored choice has yet to be read (BaseActivity reads it once). */
    public static boolean needsReload = true;

    /** The "app_language" preferences, opened on first use. */
    public static SharedPreferences preferences;

    private LanguageManager() {
    }
}
