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

import app.playback.SessionState;

import app.ui.holder2.IconDialogBinding;

import events.AnalyticsEvents;

import ie.l_2;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.nowplaying.NowPlayingFragment;

import prefs.PrefsWrapper;

import app.sleeptimer.SaveTimeTask;
import app.sleeptimer.SleepTimerSettingDialog;

import util.disposable.BackgroundRunner;

import viewbinding.NowPlayingBinding;
import viewbinding.TimerState;

import zd.g_2;

/**
 * One listener class serves several screens; mode picks the action and fixes what target must be:
 * 0 PhotoAdapter, 1 FocusLossDialog, 2 SleepTimerSettingDialog, 3 NowPlayingFragment, any other
 * value DebugActivity. A target of the wrong type throws ClassCastException on the first click.
 */
public final class ActionClickListener
  implements View.OnClickListener
{
  // Selects which action runs for the given target
  public final int mode;
  public final Object target;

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
        l_2<Context, g_2> localOneArgFunction = this$02.onAddClick;
        // With no add callback set, the click does nothing.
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
        IconDialogBinding localIconDialogBinding2 = this$0.binding;
        ((CheckedTextView)localIconDialogBinding2.noReminderCheck).toggle();
        // The checked state is read after the toggle, so the saved flag matches what the user now
        // sees.
        IconDialogBinding localIconDialogBinding1 = this$0.binding;
        boolean bool = ((CheckedTextView)localIconDialogBinding1.noReminderCheck).isChecked();
        PrefsWrapper.PrefsEditor localPrefsEditor = (PrefsWrapper.PrefsEditor)AudioFocusPrefs.getPrefs().edit();
        // The cached map and the editor get the same key and value, so both agree before apply.
        localPrefsEditor.values.put("IS_NO_REMINDER", bool);
        localPrefsEditor.editor.putBoolean("IS_NO_REMINDER", bool);
        localPrefsEditor.apply();
        return;
      }
      case 2:
      {
        SleepTimerSettingDialog this$03 = (SleepTimerSettingDialog)this.target;
        AppLogger.log("SleepTimer", this$03.isReset ? "Reset_Done" : "Set_Start");
        TimerState localTimerState = this$03.binding;
        long l = localTimerState.timePicker.getTime();
        SaveTimeTask localSaveTimeTask = new SaveTimeTask(this$03, l);
        // Save errors are swallowed, and the timer is applied right after subscribing, without
        // waiting for the save.
        new jd.a_2(localSaveTimeTask).m(vd.a_2.c).h(dd.b_2.a()).j(ErrorIgnoringConsumer.IGNORE, MultiFunction.errorPrint);
        this$03.applyTimer(l, this$03.formatDuration(l));
        return;
      }
      case 3:
      {
        NowPlayingFragment localNowPlayingFragment = (NowPlayingFragment)this.target;
        ImageView localImageView;
        int icon;
        // The icon and log label come from the state read before TOGGLE is dispatched.
        if (SessionState.playing)
        {
          AppLogger.log("FullScreen_Song", "Pause");
          NowPlayingBinding localBinding = localNowPlayingFragment.binding;
          localImageView = localBinding.playPauseButton;
          icon = R.drawable.ic_nowplaying_pause;
        }
        else
        {
          AppLogger.log("FullScreen_Song", "Play");
          NowPlayingBinding localBinding = localNowPlayingFragment.binding;
          localImageView = localBinding.playPauseButton;
          icon = R.drawable.ic_nowplaying_play;
        }
        localImageView.setImageResource(icon);
        BackgroundRunner.run(AnalyticsEvents.TOGGLE);
        return;
      }
      default:
      {
        // Every mode other than 0 to 3 lands here.
        Activity this$04 = (DebugActivity)this.target;
        String str = this$04.getString(R.string.error_playing_path_error);
        ToastCompat.f(this$04, false, str).i();
        return;
      }
    }
  }
}
