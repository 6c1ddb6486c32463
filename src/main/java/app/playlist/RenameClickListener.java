package app.playlist;

import android.text.Editable;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util2.ResultUtils;

import dev.android.player.framework.data.model.PlayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import util.disposable.DisposableMap;

import viewbinding.CreatePlaylistDialogBinding;

/**
 * Kind 3 of app.actions.ActionClickListener, moved out of it so RenamePlaylistFragment does not
 * wait for the other screens ActionClickListener serves: the rename button. A taken name shows
 * (then shakes) the exists tip; otherwise the playlist is renamed in the background.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final RenamePlaylistFragment receiver;

    public RenameClickListener(RenamePlaylistFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        int visible = 1;
                RenamePlaylistFragment renamePlaylistFragment = (RenamePlaylistFragment) this.receiver;
                Intrinsics.checkNotNullParameter(renamePlaylistFragment, "this$0");
                CreatePlaylistDialogBinding createPlaylistDialogBinding = renamePlaylistFragment.binding;
                Intrinsics.checkNotNull(createPlaylistDialogBinding);
                EditText editText = createPlaylistDialogBinding.editView;
                Editable editable;
                CharSequence trimmed;
                String name;
                // Any null along this chain yields an empty name. That name is still checked
                // against names and can still be used for the rename.
                if (editText == null || (editable = editText.getText()) == null || (trimmed = StringsKt.trim(editable)) == null
                        || (name = trimmed.toString()) == null) {
                    name = "";
                }
                List<String> list = renamePlaylistFragment.names;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The name is lowercased with the default locale. The match is case-insensitive
                // only if names holds entries lowered the same way.
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (list.contains(lowerCase)) {
                    CreatePlaylistDialogBinding createPlaylistDialogBinding2 = renamePlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding2);
                    int visibility = createPlaylistDialogBinding2.existTipsView.getVisibility();
                    CreatePlaylistDialogBinding createPlaylistDialogBinding3 = renamePlaylistFragment.binding;
                    Intrinsics.checkNotNull(createPlaylistDialogBinding3);
                    TextView textView = createPlaylistDialogBinding3.existTipsView;
                    // 0 is View.VISIBLE. The first duplicate attempt reveals the tip, and later
                    // attempts shake it instead.
                    if (visibility != 0) {
                        visible = 0;
                    }
                    if (visible != 0) {
                        // The tip moves 4 dp sideways. CycleInterpolator(3) repeats the swing 3
                        // times within 500 ms, about 167 ms per cycle.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, ResultUtils.dp(4.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
                        translateAnimation.setDuration(500L);
                        textView.startAnimation(translateAnimation);
                    } else {
                        textView.setVisibility(0);
                    }
                } else {
                    PlayList playList = (PlayList) renamePlaylistFragment.playlistLazy.getValue();
                    // If the playlist or getActivity() is null, nothing is renamed and the sheet stays open.
                    if (playList != null) {
                        final long playlistId = playList.id;
                        FragmentActivity activity = renamePlaylistFragment.getActivity();
                        if (activity != null) {
                            final RenamePlaylistCallable renamePlaylistCallable = new RenamePlaylistCallable(playlistId, name);
                            // The rename runs on io.reactivex.rxjava3.schedulers.Schedulers.io(), and results arrive
                            // on the scheduler returned by AndroidSchedulers.mainThread().
                            Observable asyncResultHandler = Observable.wrap(new ObservableFromCallable(renamePlaylistCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                            Intrinsics.checkNotNullExpressionValue(asyncResultHandler, "this.compose(RxIOMainCompose())");

                            // The result goes to RenameResultToast and an error to ui.ResultConsumer (kind 1). The
                            // sheet closes right after subscribing, so the work is bound to the activity.
                            DisposableMap.add(activity, asyncResultHandler.subscribe(new RenameResultToast(activity), new ui.ResultConsumer(activity, 1)));
                            renamePlaylistFragment.dismiss();
                        }
                    }
                }
    }
}
