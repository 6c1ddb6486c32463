/*
 * Builds and shows a toast that reports how many songs the given directories hold. The
 * hidden-directory label in the toast is made clickable through HiddenDirectorySpan, which opens
 * the hidden folders. The song counts are summed, formatted into a plural string and wrapped in a
 * SpannableStringBuilder before ToastCompat shows them.
 */
package app.nav;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;


import java.util.Arrays;
import java.util.List;

import app.library.KeyExtractor;

import musicplayer.mp3player.playmusic.R;

import kotlin.text.StringsKt;

public final class HiddenDirectoryToast {

    /**
     * Single shared instance; the class holds no state.
     */
    public static final HiddenDirectoryToast INSTANCE = new HiddenDirectoryToast();

    public final void showHiddenDirectoryToast(Activity activity, List<? extends Directory> list) {
        try {
            // The sum starts from 0, so an empty list gives 0, and counts of 3 and 5 give 8.
            // IntSumOperator casts each value, so KeyExtractor.SONG_COUNT must yield Integers.
            Integer count = (Integer) list.stream().map(KeyExtractor.SONG_COUNT).reduce(0, IntSumOperator.INSTANCE);
            HiddenDirectorySpan hiddenDirectorySpan = new HiddenDirectorySpan(activity);
            String string = activity.getString(R.string.hidden_directory);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.hidden_directory)");
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(count, "count");
            String quantityString = resources.getQuantityString(R.plurals.hide_songs, count.intValue());
            Intrinsics.checkNotNullExpressionValue(quantityString, "activity.resources.getQu\u2026lurals.hide_songs, count)");
            // The plural text receives the count as text and the label as its two format
            // arguments, so the label can be found inside the result afterwards.
            String format = String.format(quantityString, Arrays.copyOf(new Object[]{String.valueOf(count), activity.getString(R.string.hidden_directory)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            // Only the first occurrence of the label is made clickable. Its flag is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays outside the span.
            spannableStringBuilder.setSpan(hiddenDirectorySpan, StringsKt.indexOf(format, string, 0, false), StringsKt.indexOf(format, string, 0, false) + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            new ToastCompat(activity, true, spannableStringBuilder, 0).i();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
