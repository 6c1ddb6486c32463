/*
 * Runs one of five click actions, picked by the integer mode, each casting the stored target to
 * the type that action needs. Mode 0 hands the clicked view's context to a PhotoAdapter's add
 * callback. Mode 1 flips a focus-loss dialog's no-reminder checkbox and stores the new state. Mode
 * 2 logs, saves and applies a sleep-timer duration. Mode 3 sets the now-playing button icon and
 * hands AnalyticsEvents.TOGGLE to BackgroundRunner. Any other mode shows an error toast from a
 * DebugActivity. The mode and target must agree, because a mismatch only fails, as a
 * ClassCastException, when the view is clicked.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.toast.ToastCompat;

import audiofocus.AudioFocusPrefs;
import audiofocus.FocusLossDialog;

import app.events.ErrorIgnoringConsumer;
import app.events.MultiFunction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.playback.SessionState;

import viewbinding.DialogFocusLoseResumeDialogBinding;

import events.AnalyticsEvents;

import kotlin.jvm.functions.Function1;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.nowplaying.NowPlayingFragment;

import prefs.PrefsWrapper;

import app.sleeptimer.SaveTimeTask;
import app.sleeptimer.SleepTimerSettingDialog;

import util.disposable.BackgroundRunner;

import viewbinding.NowPlayingBinding;
import viewbinding.DialogSleeptimerSettingBinding;

import kotlin.Unit;

public final class ActionClickListener
  implements View.OnClickListener
{
  // Selects which action runs for the given target
  public final int mode;
  /**
   * The object the chosen action works on: a PhotoAdapter for mode 0, a FocusLossDialog for 1, a
   * SleepTimerSettingDialog for 2, a NowPlayingFragment for 3, and a DebugActivity for anything
   * else.
   */
  public final Object target;

  /**
   * Nothing checks here that the target's type fits the mode; that is only tested by the cast in
   * onClick.
   */
  public ActionClickListener(Object paramObject, int paramInt)
  {
    this.mode = paramInt;
    this.target = paramObject;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (this.mode)
    {
      case 0:
      {
        PhotoAdapter this$02 = (PhotoAdapter)this.target;
        Function1<Context, Unit> localOneArgFunction = this$02.onAddClick;
        // The add callback may be null, and then the click does nothing.
        if (localOneArgFunction != null)
        {
          Context localContext = paramView.getContext();
          localOneArgFunction.invoke(localContext);
        }
        return;
      }
      case 1:
      {
        FocusLossDialog this$0 = (FocusLossDialog)this.target;
        DialogFocusLoseResumeDialogBinding localIconDialogBinding2 = this$0.binding;
        // The checkbox is toggled before it is read, so the value stored below is the new state,
        // not the old one.
        localIconDialogBinding2.noReminder.toggle();
        DialogFocusLoseResumeDialogBinding localIconDialogBinding1 = this$0.binding;
        boolean bool = localIconDialogBinding1.noReminder.isChecked();
        PrefsWrapper.Editor localPrefsEditor = (PrefsWrapper.Editor)AudioFocusPrefs.INSTANCE.getPrefs().edit();
        // The same key and value go into both the wrapper's values map and its delegate editor
        // before apply() is called on the wrapper.
        localPrefsEditor.values.put("IS_NO_REMINDER", bool);
        localPrefsEditor.delegate.putBoolean("IS_NO_REMINDER", bool);
        localPrefsEditor.apply();
        return;
      }
      case 2:
      {
        SleepTimerSettingDialog this$03 = (SleepTimerSettingDialog)this.target;
        // One listener serves both setting and resetting, so the logged event name follows the
        // dialog's isReset flag.
        AppLogger.logEvent("SleepTimer", this$03.isReset ? "Reset_Done" : "Set_Start");
        DialogSleeptimerSettingBinding localTimerState = this$03.binding;
        long l = localTimerState.timePick.getTime();
        SaveTimeTask localSaveTimeTask = new SaveTimeTask(this$03, l);
        // The save runs on the io scheduler and completes on the main thread; success does nothing
        // and errors go to MultiFunction.errorPrint. The returned subscription is not kept, and
        // applyTimer below runs at once without waiting for the save.
        Completable.fromAction(localSaveTimeTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.EMPTY_ACTION, MultiFunction.errorPrint);
        this$03.applyTimer(l, this$03.formatDuration(l));
        return;
      }
      case 3:
      {
        NowPlayingFragment localNowPlayingFragment = (NowPlayingFragment)this.target;
        ImageView localImageView;
        int icon;
        // The icon and the logged event follow the playing flag as it reads before TOGGLE is
        // dispatched: while playing, "Pause" is logged and the pause drawable is set.
        if (SessionState.playing)
        {
          AppLogger.logEvent("FullScreen_Song", "Pause");
          NowPlayingBinding localBinding = localNowPlayingFragment.binding;
          localImageView = localBinding.play;
          icon = R.drawable.ic_nowplaying_pause;
        }
        else
        {
          AppLogger.logEvent("FullScreen_Song", "Play");
          NowPlayingBinding localBinding = localNowPlayingFragment.binding;
          localImageView = localBinding.play;
          icon = R.drawable.ic_nowplaying_play;
        }
        localImageView.setImageResource(icon);
        BackgroundRunner.run(AnalyticsEvents.TOGGLE);
        return;
      }
      default:
      {
        // The default branch covers mode 4 and every other value not matched above.
        Activity this$04 = (DebugActivity)this.target;
        String str = this$04.getString(R.string.error_playing_path_error);
        ToastCompat.f(this$04, false, str).i();
        return;
      }
    }
  }
}
