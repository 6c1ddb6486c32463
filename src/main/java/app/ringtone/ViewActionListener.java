/*
 * Routes a click to one of several behaviours chosen by the integer actionId given with the owner
 * object. Each branch casts owner to the type it expects, so pairing an id with the wrong owner
 * fails with ClassCastException only when the view is clicked. The branches set the song at the
 * dialog's path as the phone ringtone, or open the write-settings screen; apply a sort choice and
 * log it for analytics; dismiss a discard dialog; forward a lyrics search click; open a battery
 * dialog from the debug screen; or run the exit flow. Every id outside 0 to 4 takes the exit
 * branch.
 */
package app.ringtone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.toast.ToastCompat;

import app.edit.DiscardDialogFragment;
import app.ui.components.ExitDialogFragment;
import app.battery.BatteryDialogFragment;
import app.feedback2.FeedbackAskHelper;
import app.util2.AppLogger;
import nativeads.NativeCardAdManager;

import sortdialog.AlbumDetailSortOrders;
import sortdialog.ArtistSortOrders;
import sortdialog.ArtistSongSortOrders;
import sortdialog.AlbumArtistSortOrders;
import sortdialog.SongSortOrders;
import sortdialog.PlaylistSortOrders;
import sortdialog.SortOrderProvider;
import sortdialog.SortSelectionDialog;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.storage.sort.data.SortStatus;

import kotlin.jvm.functions.Function2;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

// Click handler shared by several screens; actionId selects which one is handled.
public final class ViewActionListener implements View.OnClickListener {
    /**
     * Held as Object because its real type depends on actionId; onClick casts it per branch.
     */
    public final Object owner;   // captured `this`
    public final int actionId;

    /**
     * Holds no other state, so one instance per view/owner pair is enough and instances can be
     * created cheaply in click setup.
     */
    public ViewActionListener(Object owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 4 each end in return, so exactly one branch runs per click.
        int action = this.actionId;
        String category = "";
        String sortField = "";
        switch (action) {
            case 0 :
                final SetRingtoneDialog ringtoneDialog = (SetRingtoneDialog) this.owner;
                boolean canWrite;
                // Settings.System.canWrite exists only from API 23; below that, writing system
                // settings is treated as already allowed.
                if (Build.VERSION.SDK_INT >= 23) {
                    canWrite = Settings.System.canWrite(ringtoneDialog.getContext());
                } else {
                    canWrite = true;
                }
                if (canWrite) {
                    AppLogger.logEvent("SetRingtone", "Ringtone_Set");
                    Context context = ringtoneDialog.getContext();
                    // Without a context (dialog detached) nothing happens, and no failure toast is
                    // shown.
                    ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                    if (contentResolver != null) {
                        String idColumn = "_id";
                        String[] projection = {idColumn};
                        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        String selection = "_data=?";
                        // Finds the MediaStore row whose _data column equals the dialog's song
                        // path, so the ringtone points to the media content URI rather than the
                        // raw file.
                        Cursor query = contentResolver.query(uri, projection, selection, new String[]{(String) ringtoneDialog.songPath.getValue()}, null);
                        if (query != null && query.moveToFirst()) {
                            int columnIndexOrThrow = query.getColumnIndexOrThrow(idColumn);
                            // The id is read with getInt and widened to long; only the first
                            // matching row is used if several share the path.
                            Uri withAppendedId = ContentUris.withAppendedId(uri, (long) query.getInt(columnIndexOrThrow));
                            // Only the phone ringtone
                            // changes, not notification or alarm sounds.
                            RingtoneManager.setActualDefaultRingtoneUri(ringtoneDialog.getContext(), RingtoneManager.TYPE_RINGTONE, withAppendedId);
                            ToastCompat.b(ringtoneDialog.getContext(), R.string.ringtone_set).i();
                            AppLogger.logEvent("SetRingtone", "Permission_Success");
                            ringtoneDialog.dismiss();
                        } else {
                            // An empty result or a null cursor both end here, leaving the dialog
                            // open.
                            ToastCompat.g(ringtoneDialog.getContext(), false, ringtoneDialog.getContext().getResources().getText(R.string.ringtone_set_failed), 0).i();
                        }
                        // The cursor is closed on both the found and not-found paths.
                        if (query != null) {
                            query.close();
                        }
                    }
                } else {
                    Context context2 = ringtoneDialog.getContext();
                    if (context2 != null) {
                        try {
                            try {
                                // From API 23, this opens the per-app Modify system settings
                                // screen; the package: data URI selects this app there.
                                Intent intent = Build.VERSION.SDK_INT >= 23 ? new Intent("android.settings.action.MANAGE_WRITE_SETTINGS") : new Intent("android.settings.SETTINGS");
                                intent.setData(Uri.parse("package:" + context2.getPackageName()));
                                context2.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent2 = new Intent("android.settings.SETTINGS");
                                intent2.setData(Uri.parse("package:" + context2.getPackageName()));
                                context2.startActivity(intent2);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Logged whenever a context exists, even if neither settings screen could
                        // be opened.
                        AppLogger.logEvent("SetRingtone", "Permission_Set");
                    }
                }
                return;
            case 1 :
                // The dialog is dismissed before comparing, so an unchanged choice still closes
                // it.
                final SortSelectionDialog sortSelectionDialog = (SortSelectionDialog) this.owner;
                sortSelectionDialog.dismiss();
                SortStatus sortStatus_getStatusArgument = sortSelectionDialog.getStatusArgument();
                // If the key and the order both match the status the dialog was opened with,
                // nothing is logged and the listener is not called. A null argument never matches.
                if (Intrinsics.areEqual((Object) (sortStatus_getStatusArgument == null ? null : sortStatus_getStatusArgument.key), (Object) sortSelectionDialog.getCurrentStatus().key)) {
                    SortStatus sortStatus_getStatusArgument2 = sortSelectionDialog.getStatusArgument();
                    if ((sortStatus_getStatusArgument2 != null && sortStatus_getStatusArgument2.order == sortSelectionDialog.getCurrentStatus().order ? 1 : 0) != 0) {
                        return;
                    }
                }
                SortStatus selectedStatus = sortSelectionDialog.getCurrentStatus();
                SortOrderProvider sortOrderProvider = sortSelectionDialog.getOptionsProvider();
                // These four provider types share one key-to-label table; only the category label
                // differs by type.
                if (sortOrderProvider instanceof ArtistSongSortOrders
                        || sortOrderProvider instanceof SongSortOrders
                        || sortOrderProvider instanceof AlbumDetailSortOrders
                        || sortOrderProvider instanceof PlaylistSortOrders) {

                    if (sortOrderProvider instanceof ArtistSongSortOrders) {
                        category = "SortSongs";
                    } else if (sortOrderProvider instanceof SongSortOrders) {
                        category = "SortAlbumDetails";
                    } else if (sortOrderProvider instanceof AlbumDetailSortOrders) {
                        category = "SortArtistDetails";
                    } else if (sortOrderProvider instanceof PlaylistSortOrders) {
                        category = "SortCPlaylistDetails";
                    } else {
                        // The outer instanceof check already limits the provider to the four types
                        // above.
                        category = "Unknown";
                    }
                    String detailCategory = category;
                    switch (selectedStatus.key) {
                        case "title" :
                            sortField = "Name";
                            break;
                        case "artistName" :
                            sortField = "Artist";
                            break;
                        case "albumName" :
                            sortField = "Album";
                            break;
                        case "dateAdded" :
                            sortField = "Time";
                            break;
                        case "order" :
                            sortField = "Order";
                            break;
                        case "size" :
                            sortField = "Size";
                            break;
                        case "duration" :
                            sortField = "Duration";
                            break;
                        case "track" :
                            sortField = "TrackOrder";
                            break;
                        case "add_time" :
                            sortField = "PlaylistTime";
                            break;
                        default :
                            sortField = "Unknown";
                            break;
                    }
                    // A key outside the table, such as "name" here, logs as "Unknown" rather than
                    // skipping the event.
                    category = detailCategory;
                } else if (sortOrderProvider instanceof ArtistSortOrders) {
                    String sortKey = selectedStatus.key;
                    swcode:
                    {
                        // This works like a string switch: the hash picks a candidate and equals
                        // confirms it. A match jumps past the fallback with break swcode. Any
                        // other key, or a hash collision, falls through to "Unknown". Example:
                        // "songCount" gives "NumberSongs".
                        switch (sortKey.hashCode()) {
                            case -872181792:
                                if (sortKey.equals("albumCount")) {
                                    sortField = "NumberAlbums";
                                    break swcode;
                                }
                                break;
                            case 3373707:
                                if (sortKey.equals("name")) {
                                    sortField = "Artist";
                                    break swcode;
                                }
                                break;
                            case 334844154:
                                if (sortKey.equals("songCount")) {
                                    sortField = "NumberSongs";
                                    break swcode;
                                }
                                break;
                        }
                        sortField = "Unknown";
                    }
                    category = "SortArtists";
                } else if (sortOrderProvider instanceof AlbumArtistSortOrders) {
                    // For album lists, the key "name" maps to "Album", "artistName" maps to
                    // "Artist", and any other key maps to "Unknown".
                    if (Intrinsics.areEqual(selectedStatus.key, "name")) {
                        sortField = "Album";
                    } else {
                        sortField = Intrinsics.areEqual(selectedStatus.key, "artistName") ? "Artist" : "Unknown";
                    }
                    category = "SortAlbums";
                } else {
                    // Any other provider logs with both category and field empty, giving an event
                    // value of "__" plus the direction.
                    sortField = "";
                }
                String direction;
                int order = selectedStatus.order;
                // Order -1 means descending and 1 means ascending; any other value is logged as
                // "Unknown".
                if (order != -1) {
                    if (order != 1) {
                        direction = "Unknown";
                    } else {
                        direction = "ASC";
                    }
                } else {
                    direction = "DESC";
                }
                // Example: an artist list sorted by "songCount" with order -1 logs
                // "SortArtists_NumberSongs_DESC" under the same event name for every provider.
                AppLogger.logEvent("Sort_Songs", category + "_" + sortField + "_" + direction);
                // The listener receives the dialog's current status; with no listener set, the
                // change is only logged.
                SortSelectionDialog.SortSelectionListener sortSelectionListener = sortSelectionDialog.getListener();
                if (sortSelectionListener != null) {
                    sortSelectionListener.onSortSelection(sortSelectionDialog.getCurrentStatus());
                }
                return;
            case 2 :
                final DiscardDialogFragment discardDialog = (DiscardDialogFragment) this.owner;
                discardDialog.dismiss();
                return;
            // Forwards the clicked view with the fixed value 3 to the view's search callback; a
            // null callback makes the click do nothing.
            case 3 :
                Function2<? super View, ? super Integer, kotlin.Unit> func = ((LyricsNotFoundView) this.owner).searchClickListener;
                if (func != null) {
                    func.invoke(view, 3);
                }
                return;
            case 4 :
                // The owner must be the debug activity; it and the flag true are passed straight
                // to the factory method.
                BatteryDialogFragment.newInstance((DebugActivity) this.owner, true);
                return;
            default :
                // Any actionId other than 0 to 4 reaches this branch, so the owner must be the
                // exit dialog.
                ExitDialogFragment exitDialogFragment = (ExitDialogFragment) this.owner;
                // Ad readiness is read before release, so the event records whether an ad was
                // available at the moment of the click.
                AppLogger.logEvent("Exit", NativeCardAdManager.instance.isAdReady() ? "Exit_Click(Ad)" : "Exit_Click(NoAd)");
                NativeCardAdManager.release(exitDialogFragment.getActivity());
                // The next start may ask whether the user likes the app (FeedbackAskCheck from exit).
                FeedbackAskHelper.INSTANCE.getPrefs().edit().putBoolean("IS_APP_EXIT", true).apply();
                // The activity is fetched again after dismiss and checked for null, because a
                // detached fragment returns none and finish is then skipped.
                exitDialogFragment.dismiss();
                Activity activity = exitDialogFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
