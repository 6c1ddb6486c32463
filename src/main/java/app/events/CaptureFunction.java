/*
 * Bundles three unrelated RxJava callbacks into one class that carries two captured objects and an
 * int mode. accept either updates the queue's position label or removes a directory from the
 * hidden-folders adapter, depending on mode. apply filters a playlist list against a pattern. run
 * starts playback from a favourites adapter and then opens the now-playing screen. The caller must
 * pair each mode with first and second objects of the types that branch casts to, or the casts
 * throw ClassCastException.
 */
package app.events;

import android.util.Log;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.folders.HiddenFoldersFragment;
import kotlin.Unit;
import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import app.queue.QueueFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import app.playlist2.PlaylistNameFilter;
import app.search2.SearchAllFragment;
import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import musicplayer.mp3player.playmusic.view.MyFavouriteComponentView;

import viewbinding.FragmentQueueBinding;

public final class CaptureFunction implements Consumer, Function, Action {
    // Selects the branch each callback takes
    public final int mode;
    /**
     * The captured context object, whose type depends on the callback and mode: a QueueFragment,
     * HiddenFoldersFragment, Pattern or MyFavouriteComponentView.Adapter.
     */
    public final Object first;
    /**
     * The second captured object, also typed per branch: the song list, the Directory, the
     * SearchAllFragment or the adapter's ItemViewHolder.
     */
    public final Object second;
    
    public CaptureFunction(Object first, Object second, int n) {
        this.mode = n;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public void accept(Object o) {
        // Only mode 1 takes the hidden-folder removal; every other mode falls through to the
        // queue-position branch.
        switch (this.mode) {
            default: {
                final QueueFragment queueFragment = (QueueFragment)this.first;
                final List list = (List)this.second;
                final Integer n = (Integer)o;
                final int defaultArg = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(queueFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$songs");
                // The emitted value is a zero-based index, so it is shown plus one against the
                // list size; index 4 in a 10-song list reads "5/10". A null Integer throws
                // NullPointerException on unboxing.
                final int intValue = n;
                final int n2 = intValue + 1;
                final int size = list.size();
                final FragmentQueueBinding binding = queueFragment.binding;
                // Throws if the fragment's binding is null, so this consumer may only receive
                // values while the view binding is set.
                Intrinsics.checkNotNull(binding);
                final TextView positionText = binding.positionText;
                positionText.setText(String.format("%d/%d", java.util.Arrays.copyOf(new Object[]{n2, size}, 2)));
                break;
            }
            case 1: {
                final HiddenFoldersFragment hiddenFoldersFragment = (HiddenFoldersFragment)this.first;
                final Directory directory = (Directory)this.second;
                // The Unit only marks completion and its value is unused. The captured directory
                // is what gets removed from the adapter.
                final Unit signal = (Unit)o;
                final int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(hiddenFoldersFragment, "this$0");
                Intrinsics.checkNotNullParameter(directory, "$data");
                hiddenFoldersFragment.getAdapter().removeItem(directory);
                break;
            }
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // Only the default branch exists, so every mode filters playlists the same way.
        switch (this.mode) {
            default: {
                final Pattern pattern = (Pattern)this.first;
                final SearchAllFragment searchAllFragment = (SearchAllFragment)this.second;
                final List list = (List)o;
                final int defaultState = SearchAllFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(searchAllFragment, "this$0");
                Log.d("SearchAllFragment", "onQueryTextChange: getPlayListRelay result: " + list.size());
                // Keeps the playlists that PlaylistNameFilter accepts for this pattern and
                // fragment, collected into a new list; the input list is left unchanged and an
                // empty input gives an empty result.
                return (List) list.stream().filter(new PlaylistNameFilter(pattern, searchAllFragment))
                        .collect(Collectors.toList());
            }
        }
    }
    
    /**
     * run has no switch, so it ignores mode and always treats first and second as the favourites
     * adapter and its item holder.
     */
    @Override
    public void run() {
        final MyFavouriteComponentView.Adapter adapter = (MyFavouriteComponentView.Adapter)this.first;
        final MyFavouriteComponentView.Adapter.ItemViewHolder itemViewHolder = (MyFavouriteComponentView.Adapter.ItemViewHolder)this.second;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(itemViewHolder, "this$1");
        final Iterable data = adapter.data;
        Intrinsics.checkNotNullExpressionValue(data, "getData()");
        // Presized to the data's size (10 when the data is not a Collection) and filled with each
        // song's id in adapter order.
        final ArrayList<Long> list = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(data, 10));
        final Iterator<Song> iterator = data.iterator();
        while (iterator.hasNext()) {
            list.add(Long.valueOf(iterator.next().id));
        }
        // Queues every favourite and starts at the tapped holder's adapter position; if the holder
        // is unbound, getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) and that
        // value is passed on unchanged.
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(list), itemViewHolder.getBindingAdapterPosition(), 0L, IdType.NA, false);
        // Runs after openQueue, so the now-playing screen opens once the queue request has been
        // made, using the item view's context.
        Navigator.openNowPlaying(itemViewHolder.itemView.getContext());
    }
}
