package app.scan;

import kotlin.jvm.internal.Intrinsics;

import app.filter2.ListFilter;
import app.library.CompositeKeyMatcher;
import app.library.DataManager;
import app.library.MediaFilterConfig;
import app.library.MediaLimits;
import app.store.MediaPathQuery;
import app.util2.AudioFormats;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;
import viewbinding.ScanBinding;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The scan-filter kind of app.moreactions.MediaQueryCallable, moved out of it so ScanMusicActivity
 * does not wait for the other screens that callable serves: builds the scan's filter from the
 * folders left out and the filter panel.
 */
public final class ScanConfigCallable implements Callable {
	public final Object source;

	public ScanConfigCallable(Object source, int kind) {
		this.source = source;
	}

	@Override
	public final Object call() {
				ScanMusicActivity activity = (ScanMusicActivity) this.source;
				int scanCode = ScanMusicActivity.scanCode;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// The HashSet drops duplicate folder paths, whether they come from the user's
				// selection or from queryMusicPaths.
				Set set = new HashSet();
				set.addAll(activity.foldersChanged ? activity.selectedFolders : MediaPathQuery.getInstance().queryMusicPaths(activity));
				ScanBinding binding = activity.binding;
				// If the binding is missing, the call ends with an exception and no filter is
				// built.
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				MediaLimits properties = binding.filterView.getProperties();
				// The panel's choice is kept and applied to the lists at once.
				MediaFilterConfig.saveConfig(activity, properties);
				DataManager.InstanceHolder.INSTANCE.ignoreSubject.onNext(properties);
				CompositeKeyMatcher matcher = new CompositeKeyMatcher(properties);
				MediaPathPredicate predicate = new MediaPathPredicate(matcher);
				ListFilter.Builder builder = new ListFilter.Builder();
				// The collected folders become the excludes, and only the audio extensions are
				// included.
				builder.excludes = set;
				Set<String> audioExtensions = AudioFormats.audioExtensions;
				Intrinsics.checkNotNullExpressionValue(audioExtensions, "ALL_AUDIO_SUFFIX");
				builder.includes = audioExtensions;
				builder.withLimit(2);
				builder.policy = predicate;
				builder.enabled = false;
				return builder.build();
	}
}
