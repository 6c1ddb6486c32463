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

import ie.p_2;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

// Click handler shared by several screens; actionId selects which one is handled.
public final class ViewActionListener implements View.OnClickListener {
    /**
     * Its runtime type must match actionId: 0 SetRingtoneDialog, 1 SortSelectionDialog, 2
     * DiscardDialogFragment, 3 LyricsNotFoundView, 4 DebugActivity, any other value
     * ExitDialogFragment. A mismatch fails with ClassCastException on click.
     */
    public final Object owner;   // captured `this`
    public final int actionId;

    public ViewActionListener(Object owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        // These stay empty when the sort provider matches none of the known types, which gives an
        // event label like "__ASC".
        String category = "";
        String sortField = "";
        switch (action) {
            case 1 :
                final SortSelectionDialog sortSelectionDialog = (SortSelectionDialog) this.owner;
                // The dialog is dismissed before the comparison, so an unchanged choice still
                // closes it.
                sortSelectionDialog.dismiss();
                SortStatus sortStatus_getStatusArgument = sortSelectionDialog.getStatusArgument();
                // With the same key and the same order as the current status, nothing is logged
                // and the listener is not called.
                if (Intrinsics.areEqual((Object) (sortStatus_getStatusArgument == null ? null : sortStatus_getStatusArgument.key), (Object) sortSelectionDialog.selectedStatus.key)) {
                    SortStatus sortStatus_getStatusArgument2 = sortSelectionDialog.getStatusArgument();
                    if ((sortStatus_getStatusArgument2 != null && sortStatus_getStatusArgument2.order == sortSelectionDialog.selectedStatus.order ? 1 : 0) != 0) {
                        return;
                    }
                }
                SortStatus selectedStatus = sortSelectionDialog.selectedStatus;
                SortOrderProvider sortOrderProvider = sortSelectionDialog.optionsProvider;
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
                    category = detailCategory;
                } else if (sortOrderProvider instanceof ArtistSortOrders) {
                    String sortKey = selectedStatus.key;
                    swcode:
                    {
                        // Each case confirms the key with equals, so a key that only shares the
                        // hash still falls to "Unknown".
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
                        // This is reached only when no case above broke out of the labeled block.
                        sortField = "Unknown";
                    }
                    category = "SortArtists";
                } else if (sortOrderProvider instanceof AlbumArtistSortOrders) {
                    if (Intrinsics.areEqual(selectedStatus.key, "name")) {
                        sortField = "Album";
                    } else {
                        sortField = Intrinsics.areEqual(selectedStatus.key, "artistName") ? "Artist" : "Unknown";
                    }
                    category = "SortAlbums";
                } else {
                    sortField = "";
                }
                String direction;
                // Order -1 maps to DESC, 1 to ASC and anything else to Unknown. For example,
                // artists by album count descending log "SortArtists_NumberAlbums_DESC".
                int order = selectedStatus.order;
                if (order != -1) {
                    if (order != 1) {
                        direction = "Unknown";
                    } else {
                        direction = "ASC";
                    }
                } else {
                    direction = "DESC";
                }
                AppLogger.logEvent("Sort_Songs", category + "_" + sortField + "_" + direction);
                // The listener receives the dialog's selectedStatus. When no listener is set, the
                // choice is only logged.
                SortSelectionDialog.SortSelectionListener sortSelectionListener = sortSelectionDialog.listener;
                if (sortSelectionListener != null) {
                    sortSelectionListener.onSortSelection(sortSelectionDialog.selectedStatus);
                }
                return;
            case 2 :
                final DiscardDialogFragment discardDialog = (DiscardDialogFragment) this.owner;
                discardDialog.dismiss();
                return;
            case 3 :
                // This forwards the clicked view and action code 3, and does nothing when no
                // callback is set.
                p_2 func = ((LyricsNotFoundView) this.owner).onActionClick;
                if (func != null) {
                    func.invoke(view, 3);
                }
                return;
            case 4 :
                BatteryDialogFragment.show((DebugActivity) this.owner, true);
                return;
        }
    }
}
