/*
 * Routes view clicks for several unrelated screens through one listener: the constructor stores a
 * target object and a type, and onClick switches on the type, casts the target to that case's
 * screen class and runs its handler. Types 0 to 8 each have their own case, and every other value
 * falls to the debug screen's default. Some cases only dismiss a sheet. Others start RxJava work
 * on the io scheduler, get the result back on the Android main thread and register the
 * subscription in DisposableMap under the owning screen. The rest open system settings, a popup
 * menu or another dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.BaseBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.DialogNotificationAccessBinding;
import androidx.core.os.BundleKt;
import viewbinding.CreatePlaylistDialogBinding;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.widget.text.CornersButton;
import audio.DialogHelper;
import app.util2.ResultUtils;
import util.disposable.DisposableMap;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlin.Pair;
import loading.LoadingDialogFragment;
import lyrics.LyricsSearchFragment;
import lyrics.SongInfoDialogFragment;
import app.moreactions.SongDetailFragment;
import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;
import notificationaccess.NotificationAccessDialog;
import app.nowplaying.NowPlayingFragment;
import app.nowplaying.NowPlayingMoreDialog;
import app.playback.SessionState;
import app.playlist.CreatePlaylistFragment;
import app.playlist.PlaylistHeaderView2;
import app.playlist.RenamePlaylistFragment;
import app.ui.MenuItemClickListener;
import app.ui.PopupMenu;
import app.listeners.MediaDeleteCallback;
import app.util2.AppLogger;
import app.util2.PlaylistPlayNextTask;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    /**
     * The screen object a case acts on. Each case casts it to its own class, so pairing a type
     * with a target of another class makes onClick throw ClassCastException. A null target passes
     * the cast but fails the Kotlin null check each case runs first.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its work, so no case falls through into the next one.
        switch (this.type) {
            case 0:
                PlaylistDialog playlistDialog = (PlaylistDialog) this.target;
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> subject = QueueEvents.keysSubject;
                Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
                // With no host activity the delete work is skipped, but the dialog is still
                // dismissed below.
                FragmentActivity activity = playlistDialog.getActivity();
                if (activity != null) {
                    Iterable playlists = playlistDialog.getPlaylists();
                    // collectionSizeOrDefault sizes the list to the playlist count when playlists
                    // is a Collection, and to 10 otherwise. For example, three playlists give an
                    // ArrayList of capacity 3 that then holds their three ids in iteration order.
                    ArrayList<Long> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(playlists, 10));
                    for (PlayList playList : (Iterable<PlayList>) playlists) {
                        arrayList.add(Long.valueOf(playList.id));
                    }
                    // DataCallable type 0 works on the id list. subscribeOn moves the call to the
                    // io scheduler, and observeOn brings its result back to the main thread, where
                    // ResultHandler shows its toasts.
                    DataCallable dataCallable = new DataCallable(arrayList, 0);
                    int observableFlags = io.reactivex.rxjava3.core.Observable.bufferSize();
                    io.reactivex.rxjava3.core.Observable compose = io.reactivex.rxjava3.core.Observable.wrap(new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(dataCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()));
                    Intrinsics.checkNotNullExpressionValue(compose, "this.compose(RxIOMainCompose())");
                    // ResultHandler type 0 gets the Boolean result together with the activity and
                    // the same id list. An error instead goes to clearSubjectCallback, which
                    // completes and clears QueueEvents.keysSubject, so the subject is closed on
                    // both paths. DisposableMap ties the subscription to this dialog.
                    DisposableMap.addDisposable(playlistDialog, compose.subscribe(new ResultHandler(activity, arrayList, 0), MultiCallback.clearSubjectCallback, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
                }
                // The dialog closes at once; the result is handled later by the handler, which
                // holds the activity, not the dialog.
                playlistDialog.dismiss();
                return;
            case 1:
                NotificationAccessDialog notificationAccessDialog = (NotificationAccessDialog) this.target;
                int defaultCode = NotificationAccessDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(notificationAccessDialog, "this$0");
                // The flag is raised before any settings screen opens, so it is set whatever the
                // outcome of the launches below.
                notificationAccessDialog.pendingRecheck = true;
                DialogNotificationAccessBinding notificationAccessBinding = notificationAccessDialog.binding;
                Intrinsics.checkNotNull(notificationAccessBinding);
                // The context comes from the allow button's view, so this handler needs the
                // binding to still exist; checkNotNull throws once it is null.
                Context context = ((CornersButton) notificationAccessBinding.allow).getContext();
                Intent intent = new Intent();
                try {
                    // The first attempt opens the app's notification settings page, carrying the
                    // package name under two keys and the app uid under two keys.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            case 2:
                BaseBottomSheetDialog songDetailFragment = (SongDetailFragment) this.target;
                int defaultValue = SongDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(songDetailFragment, "this$0");
                AppLogger.logEvent("More_Songs", "Details_OK");
                songDetailFragment.dismiss();
                return;
            case 3:
                LyricsSearchFragment lyricsSearchFragment = (LyricsSearchFragment) this.target;
                int defaultZero = LyricsSearchFragment.defaultZero;
                Intrinsics.checkNotNullParameter(lyricsSearchFragment, "this$0");
                // This only closes the lyrics search. It does not consult the web view's back
                // history, unlike DispatchClickListener type 3.
                lyricsSearchFragment.dismiss();
                return;
            case 4:
                BaseBottomSheetDialog songInfoDialogFragment = (SongInfoDialogFragment) this.target;
                int defaultFlags = SongInfoDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(songInfoDialogFragment, "this$0");
                AppLogger.logEvent("Lyrics_Import", "Confirm_Cancel");
                songInfoDialogFragment.dismiss();
                return;
            case 5:
                Fragment nowPlayingFragment = (NowPlayingFragment) this.target;
                int defaultInt = NowPlayingFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
                AppLogger.logEvent("FullScreen_Song", "More");
                // The more dialog opens only when the context is an AppCompatActivity and
                // SessionState holds a current song. Otherwise the click does nothing beyond the
                // logged event.
                Context context2 = nowPlayingFragment.requireContext();
                Song song = SessionState.currentSong;
                if (context2 != null && (context2 instanceof AppCompatActivity) && song != null) {
                    NowPlayingMoreDialog nowPlayingMoreDialog = new NowPlayingMoreDialog();
                    // The dialog receives the song captured at click time, stored in its arguments
                    // under extra_arg_song.
                    nowPlayingMoreDialog.setArguments(BundleKt.bundleOf(new Pair<>("extra_arg_song", song)));
                    DialogHelper.show((Activity) context2, nowPlayingMoreDialog);
                }
                return;
            case 6:
                CreatePlaylistFragment createPlaylistFragment = (CreatePlaylistFragment) this.target;
                CreatePlaylistFragment.Companion launcher = CreatePlaylistFragment.Companion;
                Intrinsics.checkNotNullParameter(createPlaylistFragment, "this$0");
                CreatePlaylistDialogBinding createPlaylistDialogBinding = createPlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding);
                View editView = createPlaylistDialogBinding.editView;
                // Focus and the keyboard toggle run on every click, before the name is read,
                // including the duplicate-name path that keeps the dialog open.
                editView.requestFocus();
                ((InputMethodManager) editView.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                CreatePlaylistDialogBinding createPlaylistDialogBinding2 = createPlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding2);
                EditText editText = createPlaylistDialogBinding2.editView;
                Editable text;
                CharSequence trimmed;
                String name;
                // A null anywhere along editView, its text or the trimmed result leaves the name
                // empty. Trimming drops surrounding whitespace, so "  Rock " becomes "Rock".
                if (editText == null || (text = editText.getText()) == null || (trimmed = kotlin.text.StringsKt.trim(text)) == null
                        || (name = trimmed.toString()) == null) {
                    name = "";
                }
                List<String> existingNames = createPlaylistFragment.songs;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The lowercased name, using the device's default locale, is matched with
                // List.contains, which uses equals, so only an exactly equal entry counts. For
                // example, "Rock" becomes "rock": it matches an entry "rock" but not "Rock".
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (existingNames.contains(lowerCase)) {
                    CreatePlaylistDialogBinding createPlaylistDialogBinding3 = createPlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding3);
                    View existTips = createPlaylistDialogBinding3.existTipsView;
                    Intrinsics.checkNotNullExpressionValue(existTips, "binding.existTips");
                    // Shake the hint when it is already shown, otherwise show it.
                    if (existTips.getVisibility() == 0) {
                        CreatePlaylistDialogBinding createPlaylistDialogBinding4 = createPlaylistFragment.binding;
                        Intrinsics.checkNotNull(createPlaylistDialogBinding4);
                        TextView tipsView = createPlaylistDialogBinding4.existTipsView;
                        // The hint swings up to 4 dp either side of its place.
                        // CycleInterpolator(3) makes that three full cycles within the 500 ms run.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, ResultUtils.dp(4.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
                        translateAnimation.setDuration(500L);
                        tipsView.startAnimation(translateAnimation);
                    } else {
                        CreatePlaylistDialogBinding createPlaylistDialogBinding5 = createPlaylistFragment.binding;
                        Intrinsics.checkNotNull(createPlaylistDialogBinding5);
                        // The first duplicate attempt only reveals the hint. On both duplicate
                        // paths the dialog stays open so the name can be changed.
                        createPlaylistDialogBinding5.existTipsView.setVisibility(0);
                    }
                } else {
                    // The activity is fetched while the fragment is still attached, since
                    // requireActivity throws once it is detached, and dismiss runs before the
                    // result arrives.
                    FragmentActivity parentActivity = createPlaylistFragment.requireActivity();
                    // DataCallable type 4 works with the trimmed name on the io scheduler.
                    // SingleObserveOn then delivers its outcome on the main thread.
                    DataCallable dataCallable2 = new DataCallable(name, 4);
                    io.reactivex.rxjava3.core.Single single = new io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<>(dataCallable2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                    io.reactivex.rxjava3.core.Scheduler mainScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                    io.reactivex.rxjava3.core.Single observedSingle = new io.reactivex.rxjava3.internal.operators.single.SingleObserveOn<>(single, mainScheduler);
                    Objects.requireNonNull(observedSingle, "source is null");
                    // Success goes to MediaDeleteCallback with the fragment, name and activity;
                    // errors go to SwitchingCallback type 7 with the activity.
                    // ConsumerSingleObserver joins the two, and as a Disposable it is what
                    // DisposableMap records against the fragment.
                    MediaDeleteCallback songInfoViewModel = new MediaDeleteCallback(createPlaylistFragment, name, parentActivity);
                    app.events.SwitchingCallback errorCallback = new app.events.SwitchingCallback(parentActivity, 7);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(songInfoViewModel, errorCallback);
                    // Subscribing starts the work. The dialog then closes without waiting for the
                    // result.
                    observedSingle.subscribe(consumerSingleObserver);
                    DisposableMap.addDisposable(createPlaylistFragment, consumerSingleObserver);
                    createPlaylistFragment.dismiss();
                }
                return;
            case 7:
                PlaylistHeaderView2 headerView = (PlaylistHeaderView2) this.target;
                int initialCount = PlaylistHeaderView2.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(headerView, "this$0");
                AppLogger.logEvent("Playlist", "More");
                PopupMenu popupMenu = new PopupMenu(headerView.getContext());
                Menu menu = popupMenu.menu;
                if (menu != null) {
                    MenuInflater menuInflater = popupMenu.menuInflater;
                    if (menuInflater != null) {
                        // Rows are built by hand from the inflated menu. Each visible item becomes
                        // one item_menu_instance view with its title and icon, hidden items get no
                        // row, and each row's click goes to a MenuItemClickListener for that item.
                        menuInflater.inflate(R.menu.menu_playlist, menu);
                        for (int index = 0; index < popupMenu.menu.size(); index++) {
                            MenuItem item = popupMenu.menu.getItem(index);
                            if (item.isVisible()) {
                                LinearLayout linearLayout = popupMenu.container;
                                View inflate = popupMenu.layoutInflater.inflate(R.layout.item_menu_instance, linearLayout, false);
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.menu_item_icon);
                                ((TextView) inflate.findViewById(R.id.menu_item_title)).setText(item.getTitle());
                                Drawable icon = item.getIcon();
                                if (icon != null) {
                                    imageView.setVisibility(0);
                                    imageView.setImageDrawable(icon);
                                } else {
                                    // An item without an icon has its icon view hidden with GONE.
                                    imageView.setVisibility(8);
                                }
                                inflate.setOnClickListener(new MenuItemClickListener(popupMenu, item));
                                linearLayout.addView(inflate);
                            }
                        }
                    }
                }
                // The header view itself receives the chosen menu item.
                popupMenu.menuItemClickListener = headerView;
                // The popup view is measured before showing so the offset below can use the
                // result.
                int[] measure = PlaylistPlayNextTask.measure(popupMenu.popupView);
                boolean isRtl = ((View) headerView.binding.root).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                // In left-to-right layouts the x offset is minus the first value that measure
                // returns, so 180 gives -180. In right-to-left layouts it is a fixed 10 dp
                // instead.
                popupMenu.showAsDropDown((ImageView) headerView.binding.more, isRtl ? ResultUtils.dpToPx(10) : -measure[0], 0, 8388613);
                return;
            case 8:
                BaseBottomSheetDialog renamePlaylistFragment = (RenamePlaylistFragment) this.target;
                int noFlags = RenamePlaylistFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(renamePlaylistFragment, "this$0");
                // Only closes the rename sheet; this click saves nothing.
                renamePlaylistFragment.dismiss();
                return;
            default:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugId = DebugActivity.ID;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // Any type outside 0 to 8 ends here, so a mistyped listener lands in this cast and
                // shows the loading dialog with the saving_tags text.
                LoadingDialogFragment.Companion.show(debugActivity, true, debugActivity.getString(R.string.saving_tags));
                return;
        }
    }
}
