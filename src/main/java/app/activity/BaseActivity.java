/*
 * Applies the saved app language to each activity's context before it is attached, locks the
 * screen to portrait, lets content draw behind the system bars, and keeps the font scale at 1 on
 * configuration changes. Content views pass through the global ViewHooks hook, and the resulting
 * view is kept in contentView. When an activity is restored from saved state without storage
 * permission, it relaunches the app's launcher entry in a fresh task. The now-playing screen,
 * recognized by its class name, gets bottom-slide and fade transitions when it opens and closes.
 */
package app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.LanguageManager;
import app.util2.StorageUtils;
import musicplayer.mp3player.playmusic.R;

public class BaseActivity extends AppCompatActivity {

    public View contentView;

    @Override
    public void attachBaseContext(Context baseContext) {

        // Load the saved language once, then apply its locale to the context.
        if (LanguageManager.needsReload) {
            if (LanguageManager.preferences == null) {
                LanguageManager.preferences = baseContext.getSharedPreferences("app_language", 0);
            }
            // The stored key falls back to systemLanguage when nothing was saved. Clearing the
            // flag stops later activities from rereading preferences until something sets it true
            // again.
            LanguageManager.current = LanguageManager.preferences.getString("language", LanguageManager.systemLanguage);
            LanguageManager.needsReload = false;
        }
        String lang = LanguageManager.current;
        Map<String, Locale> locales = LanguageManager.languageLocales;
        Locale locale;
        // A key with no entry in the map, such as an unknown stored value, uses the JVM default
        // locale instead.
        if (locales.containsKey(lang)) {
            locale = locales.get(lang);
        } else {
            locale = Locale.getDefault();
        }

        try {
            Configuration config = baseContext.getResources().getConfiguration();
            DisplayMetrics dm = baseContext.getResources().getDisplayMetrics();
            // From API 24 a new configuration context replaces baseContext, so the context passed
            // to super carries the locale. Older versions change the existing Configuration object
            // in place.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                baseContext = baseContext.createConfigurationContext(config);
            } else {
                config.setLocale(locale);
                config.locale = locale;
            }
            Locale.setDefault(locale);
            // Pushes the configuration into the resources of whichever context is now held. On
            // older versions this is what applies the changed Configuration.
            baseContext.getResources().updateConfiguration(config, dm);
            Log.e("GlobalLanguages", "changeLanguage success " + baseContext.getResources()
                    .getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            Log.e("GlobalLanguages", "changeLanguage", e);
        }

        // Any exception above is logged, and the context is still attached, so activity creation
        // continues even if locale setup throws.
        super.attachBaseContext(baseContext);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, this replaces the exit animation for the now-playing screen.
        if (isNowPlaying()) {
            overridePendingTransition(R.anim.default_page_fade_in, R.anim.default_page_bottom_out);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A system font scale other than 1, for example 1.3, is reset to 1 on this activity's
        // resources before super runs, so text sizes stay fixed. newConfig itself still reaches
        // super with 1.3.
        if (newConfig.fontScale != 1) {
            Resources res = getResources();
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = (float) 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(configuration, metrics);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When restored from saved state without storage permission, relaunch from the launcher activity.
        if (savedInstanceState != null && !StorageUtils.hasStoragePermission(this)) {
            try {
                Intent launchIntent = new Intent("android.intent.action.MAIN", null);
                launchIntent.setPackage(getPackageName());
                Intent intent = new Intent("android.intent.action.MAIN");

                List<ResolveInfo> appList = getPackageManager().queryIntentActivities(launchIntent, 0);
                // On an empty result next() throws, and the catch below logs it. Otherwise the
                // first matching activity becomes the target.
                ResolveInfo launchable = appList.iterator().next();
                if (launchable != null) {
                    ActivityInfo activity = launchable.activityInfo;
                    intent.setComponent(new ComponentName(activity.packageName, activity.name));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finish() does not return from onCreate, so the window setup below still runs on
                // this finishing activity.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View decor = getWindow().getDecorView();
        // Stable layout keeps content from shifting as the system bars show or hide.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (isNowPlaying()) {
            overridePendingTransition(R.anim.default_page_bottom_in, R.anim.default_page_fade_out);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return resources;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(View view) {
        View wrappedView = null;
        ViewHooks.ViewHook viewHook = ViewHooks.viewHook;
        if (viewHook != null) {
            // A hook may return null to keep the original view.
            wrappedView = viewHook.wrapView(this, view);
        }
        if (wrappedView != null) {
            view = wrappedView;
        }
        this.contentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating here, instead of calling super, sends resource layouts through the same hook
        // and the same contentView tracking.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }


    // NowPlayingActivity by name, so this base class does not depend on one of its own subclasses.
    private boolean isNowPlaying() {
        return getClass().getName().equals("musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity");
    }
}
