package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.BaseBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jy;
import androidx.core.os.BundleKt;
import viewbinding.CreatePlaylistDialogBinding;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.widget.text.CornersButton;
import audio.DialogHelper;
import dimens.DimenUtils;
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
import songinfo.SongInfoViewModel;
import app.util2.AppLogger;

/**
 * One listener class serves several screens. `type` picks the branch, and `target` must be the
 * class that branch casts to. Any type other than 0 to 8 takes the default branch, which expects a
 * DebugActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddToPlaylistDialog playlistDialog = (AddToPlaylistDialog) this.target;
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> subject = AddToPlaylistDialog.subject;
                Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
                FragmentActivity activity = playlistDialog.getActivity();
                // Without an activity nothing is submitted, but i1 still runs on the dialog.
                if (activity != null) {
                    Iterable playlists = playlistDialog.getPlaylists();
                    ArrayList<Long> arrayList = new ArrayList<>(ae.k_2.A(playlists, 10));
                    // Only playlist ids are kept. The same list goes to ResultHandler, which emits
                    // it as a SongIdList on success.
                    for (PlayList playList : (Iterable<PlayList>) playlists) {
                        arrayList.add(Long.valueOf(playList.id));
                    }
                    DataCallable dataCallable = new DataCallable(arrayList, 0);
                    int observableFlags = io.reactivex.rxjava3.core.Observable.bufferSize();
                    io.reactivex.rxjava3.core.Observable compose = io.reactivex.rxjava3.core.Observable.wrap(new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(dataCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()));
                    Intrinsics.checkNotNullExpressionValue(compose, "this.compose(RxIOMainCompose())");
                    // The work is registered under the dialog in DisposableMap. On error,
                    // clearSubjectCallback completes and clears AddToPlaylistDialog.subject, the
                    // same cleanup the success path does.
                    DisposableMap.addDisposable(playlistDialog, compose.subscribe(new ResultHandler(activity, arrayList, 0), MultiCallback.clearSubjectCallback, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
                }
                playlistDialog.i1();
                return;
            case 1:
                NotificationAccessDialog notificationAccessDialog = (NotificationAccessDialog) this.target;
                int defaultCode = NotificationAccessDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(notificationAccessDialog, "this$0");
                // The flag is set before any launch attempt, so it stays true even when both
                // settings screens fail to open.
                notificationAccessDialog.pendingRecheck = true;
                jy notificationAccessBinding = notificationAccessDialog.binding;
                Intrinsics.checkNotNull(notificationAccessBinding);
                Context context = ((CornersButton) notificationAccessBinding.A).getContext();
                Intent intent = new Intent();
                // The package and uid go under the platform extra keys and also under
                // "app_package" and "app_uid".
                try {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // The fallback reuses the same intent, so the extras from the first attempt
                    // are still on it. A second failure is only printed.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.putExtra("package", context.getPackageName());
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
                songDetailFragment.i1();
                return;
            case 3:
                LyricsSearchFragment lyricsSearchFragment = (LyricsSearchFragment) this.target;
                int defaultZero = LyricsSearchFragment.defaultZero;
                Intrinsics.checkNotNullParameter(lyricsSearchFragment, "this$0");
                lyricsSearchFragment.i1();
                return;
            case 4:
                BaseBottomSheetDialog songInfoDialogFragment = (SongInfoDialogFragment) this.target;
                int defaultFlags = SongInfoDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(songInfoDialogFragment, "this$0");
                AppLogger.logEvent("Lyrics_Import", "Confirm_Cancel");
                songInfoDialogFragment.i1();
                return;
            case 6:
                CreatePlaylistFragment createPlaylistFragment = (CreatePlaylistFragment) this.target;
                CreatePlaylistFragment.Launcher launcher = CreatePlaylistFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(createPlaylistFragment, "this$0");
                CreatePlaylistDialogBinding createPlaylistDialogBinding = createPlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding);
                View editView = createPlaylistDialogBinding.editView;
                // Focus and the keyboard toggle run on every click, before the name is checked.
                editView.requestFocus();
                ((InputMethodManager) editView.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                CreatePlaylistDialogBinding createPlaylistDialogBinding2 = createPlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding2);
                EditText editText = createPlaylistDialogBinding2.editView;
                Editable text;
                CharSequence trimmed;
                String name;
                // The name falls back to an empty string when the field, its text or any step of
                // the chain is null.
                if (editText == null || (text = editText.getText()) == null || (trimmed = ug.n_2.w0(text)) == null
                        || (name = trimmed.toString()) == null) {
                    name = "";
                }
                List<String> existingNames = createPlaylistFragment.songs;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Only the lowercased form is looked up, so the duplicate check works only if
                // `songs` holds lowercased names. For example, "Rock" is caught only when "rock"
                // is in the list. The name passed on to creation keeps its original case.
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (existingNames.contains(lowerCase)) {
                    CreatePlaylistDialogBinding createPlaylistDialogBinding3 = createPlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding3);
                    View existTips = createPlaylistDialogBinding3.existTips;
                    Intrinsics.checkNotNullExpressionValue(existTips, "binding.existTips");
                    // Shake the hint when it is already shown, otherwise show it.
                    if (existTips.getVisibility() == 0) {
                        CreatePlaylistDialogBinding createPlaylistDialogBinding4 = createPlaylistFragment.binding;
                        Intrinsics.checkNotNull(createPlaylistDialogBinding4);
                        TextView tipsView = createPlaylistDialogBinding4.existTips;
                        // The shake moves the hint 4dp horizontally, cycling 3 times over 500 ms.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, DimenUtils.dp(4.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
                        translateAnimation.setDuration(500L);
                        tipsView.startAnimation(translateAnimation);
                    } else {
                        CreatePlaylistDialogBinding createPlaylistDialogBinding5 = createPlaylistFragment.binding;
                        Intrinsics.checkNotNull(createPlaylistDialogBinding5);
                        // 0 is View.VISIBLE.
                        createPlaylistDialogBinding5.existTips.setVisibility(0);
                    }
                } else {
                    // Creation runs asynchronously, and i1 runs on the fragment right away without
                    // waiting for the result. The callbacks hold the parent activity captured
                    // here.
                    FragmentActivity parentActivity = createPlaylistFragment.H0();
                    DataCallable dataCallable2 = new DataCallable(name, 4);
                    ed.s_2 single = new nd.a_2<>(dataCallable2).f(io.reactivex.rxjava3.schedulers.Schedulers.io());
                    ed.r_2 mainScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                    ed.s_2 observedSingle = new nd.d_2<>(single, mainScheduler);
                    Objects.requireNonNull(observedSingle, "source is null");
                    SongInfoViewModel songInfoViewModel = new SongInfoViewModel(createPlaylistFragment, parentActivity, name);
                    j4.r_2 errorCallback = new j4.r_2(parentActivity, 7);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(songInfoViewModel, errorCallback);
                    observedSingle.a(consumerSingleObserver);
                    // The observer is registered under the fragment in DisposableMap.
                    DisposableMap.addDisposable(createPlaylistFragment, consumerSingleObserver);
                    createPlaylistFragment.i1();
                }
                return;
            default:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugId = DebugActivity.ID;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                LoadingDialogFragment.COMPANION.show(debugActivity, true, debugActivity.getString(R.string.saving_tags));
                return;
        }
    }
}
