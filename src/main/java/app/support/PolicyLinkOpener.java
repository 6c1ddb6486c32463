/*
 * Static helpers that open PolicyActivity with a URL, a black colour, an empty email, a title and
 * dark set to true as intent extras. The privacy page is chosen by the stored region code and gets
 * PromoterConfig's locale query appended, then the opening is logged. The terms page gets a lang
 * query parameter built from the configured locale.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import androidx.core.content.ContextCompat;

import logging.AppLogger;

import ltd.inston.core.activity.PolicyActivity;

import musicplayer.mp3player.playmusic.R;

import prefs.AppPreferences;

import promo.consent.PromoterConfig;

public class PolicyLinkOpener {

  public final static void openPrivacyPolicy(Context context) {
    final String title = context.getString(R.string.ad_privacy_policy);
    final int color = ContextCompat.getColor(context, R.color.black);

    String url;
    Intent intent = new Intent(context, PolicyActivity.class);
    // Region code 0 selects the EU policy page
    if (AppPreferences.getRegionCode(context) == 0) {
      url = "https://appmaker.example/eu_privacypolicy.html";
    } else {
      url = "https://appmaker.example/privacypolicy.html";
    }

    // The locale query is joined by plain string concatenation, unlike the Uri.Builder used for
    // the terms page.
    url += PromoterConfig.getLocaleQuery(context);
    intent.putExtra("url",url);
    intent.putExtra("color", color);
    String email = "";
    intent.putExtra("email", email);
    intent.putExtra("title", title);
    intent.putExtra("dark", true);
    context.startActivity(intent);

    AppLogger.getInstance().logMessage(context, "Consent: open Policy Activity");
  }

  public final static void openTerms(Context context) {
    Intent i = new Intent(context, PolicyActivity.class);
    String url = "https://appmaker.example/terms.html";

    // Uri.Builder adds the query separator and encodes the lang value itself.
    Uri.Builder uri = Uri.parse(url).buildUpon();
    String locale = "";
    Locale loc = context.getResources().getConfiguration().locale;
    // Language and country are joined with nothing between them, so en and US give enUS; a null
    // locale or empty language leaves lang empty, and an empty country leaves just the language.
    if (loc != null && !TextUtils.isEmpty(loc.getLanguage())) {
      locale = loc.getLanguage();
      if (!TextUtils.isEmpty(loc.getCountry())) {
        locale = locale + "" + loc.getCountry();
      }
    }

    uri.appendQueryParameter("lang", locale);

    url = uri.build().toString();
    i.putExtra("url", url);
    final int color = ContextCompat.getColor(context, R.color.black);
    i.putExtra("color", color);

    String aboutEmail = "";
    i.putExtra("email", aboutEmail);
    i.putExtra("title", context.getString(R.string.terms_of_service));
    i.putExtra("dark", true);
    context.startActivity(i);
  }
}
