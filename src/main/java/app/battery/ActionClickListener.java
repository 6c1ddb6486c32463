/*
 * Handles clicks for three unrelated views in one listener, with mode choosing the action and
 * deciding what target and argument must be. Mode 0 logs two battery-permission events, opens
 * battery settings and then dismisses the dialog. Mode 1 passes the holder's directory to the
 * adapter's folder listener. Any other mode hands playlist work for a last-added item to
 * BackgroundRunner and logs a play event. Passing objects of other types for a mode fails with a
 * ClassCastException at the casts.
 */
package app.battery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.activity.ActivityStack;
import app.util2.AppLogger;
import app.folders.HiddenFolderAdapter;

import dev.android.player.framework.data.model.Directory;

import musicplayer.mp3player.playmusic.view.LastAddedComponentView;

import playlist.PlaylistSubscriber;

import util.disposable.BackgroundRunner;

public final class ActionClickListener implements View.OnClickListener {
   // Selects the click action; target and argument are the objects that action works on.
   public final int mode;
   public final Object target;
   public final Object argument;

   public ActionClickListener(final Object target, final Object argument, final int mode) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(final View view) {
      switch (mode) {
      case 0: {
         BatteryDialogFragment dialog = (BatteryDialogFragment) target;
         View dialogView = (View) argument;
         final int flags = BatteryDialogFragment.DEFAULT_FLAGS;
         Intrinsics.checkNotNullParameter((Object)dialog, "this$0");
         Intrinsics.checkNotNullParameter((Object)dialogView, "$view");
         // The isFirst flag picks which pair of event names is logged, so the first and second
         // permission prompts are counted apart.
         AppLogger.logEvent("BatteryPermission", dialog.isFirst ? "Permisson1_On" : "Permisson2_On");
         AppLogger.logEvent("BatteryPermission", dialog.isFirst ? "Battery1_PV" : "Battery2_PV");
         // The settings screen is opened from the top activity when the stack has one, and from
         // the dialog view's context otherwise.
         Activity activity = ActivityStack.getInstance().getTopActivity();
         if (activity == null) {
            Context context = dialogView.getContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, "view.context");
            BatteryUtils.openBatterySettings(context);
         } else {
            BatteryUtils.openBatterySettings(activity);
         }

         // The dialog is dismissed only after the settings request is made.
         dialog.dismiss();
         break;
      }
      case 1: {
         HiddenFolderAdapter.FolderViewHolder holder = (HiddenFolderAdapter.FolderViewHolder) target;
         HiddenFolderAdapter adapter = (HiddenFolderAdapter) argument;
         int type = HiddenFolderAdapter.FolderViewHolder.DEFAULT_TYPE;
         Intrinsics.checkNotNullParameter((Object)holder, "this$0");
         Intrinsics.checkNotNullParameter((Object)adapter, "this$1");
         Directory directory = holder.directory;
         // Nothing happens when the holder has no directory yet or the adapter has no listener
         // set.
         if (directory != null) {
            HiddenFolderAdapter.FolderClickListener listener = adapter.listener;
            if (listener != null) {
               Context context = view.getContext();
               Intrinsics.checkNotNullExpressionValue((Object)context, "it.context");
               listener.onFolderClick(context, directory);
            }
         }
         break;
      }
      // Mode 0 and mode 1 are handled above; every other value of mode lands here.
      default: {
         LastAddedComponentView.Adapter adapter = (LastAddedComponentView.Adapter) target;
         LastAddedComponentView.Adapter.ItemViewHolder holder = (LastAddedComponentView.Adapter.ItemViewHolder) argument;
         int value = LastAddedComponentView.Adapter.ItemViewHolder.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter((Object)adapter, "this$0");
         Intrinsics.checkNotNullParameter((Object)holder, "this$1");
         // A PlaylistSubscriber built from the adapter and holder is posted to BackgroundRunner
         // rather than run inside the click.
         BackgroundRunner.post(new PlaylistSubscriber(adapter, holder));
         AppLogger.logEvent("Library", "Foryou_LastAdded_Play");
      }
      }

   }
}
