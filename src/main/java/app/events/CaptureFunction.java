package app.events;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.internal.ads.gy;

import app.folders.HiddenFoldersFragment;
import app.lang.Signal;
import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import app.queue.QueueFragment;
import app.rx.ActionTask;
import app.rx.Consumer2;
import app.rx.Consumer3;
import app.search2.PatternPredicate;
import app.search2.SearchAllFragment;
import app.transport.EventContext;
import app.utils.CollectionUtils;
import app.utils.ListUtils;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import musicplayer.mp3player.playmusic.view.MyFavouriteComponentView;

import viewbinding.QueueBinding;

/**
 * Carries two captured values whose types depend on mode. The caller must pass the pair that the
 * chosen branch casts to, or a ClassCastException follows when the callback runs.
 */
public final class CaptureFunction implements LogEventStore.Callback, Consumer2, Consumer3, ActionTask {
    // Selects the branch each callback takes
    public final int mode;
    public final Object first;
    public final Object second;
    
    public CaptureFunction(Object first, Object second, int n) {
        this.mode = n;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public void accept(Object o) {
        // Any mode other than 1 is treated as a queue-position update.
        switch (this.mode) {
            default: {
                final QueueFragment queueFragment = (QueueFragment)this.first;
                final List list = (List)this.second;
                final Integer n = (Integer)o;
                final int defaultArg = QueueFragment.DEFAULT_ARG;
                gy.h(queueFragment, "this$0");
                gy.h(list, "$songs");
                final int intValue = n;
                // The incoming position is shifted by one before it goes to the "%d/%d" format.
                // For example, index 0 in a list of 12 songs passes 1 and 12.
                final int n2 = intValue + 1;
                final int size = list.size();
                final QueueBinding binding = queueFragment.binding;
                gy.e(binding);
                final TextView positionText = binding.positionText;
                android.widget.toast.d_2.b(new Object[]{n2, size}, 2, "%d/%d", "format(format, *args)", positionText);
                break;
            }
            case 1: {
                final HiddenFoldersFragment hiddenFoldersFragment = (HiddenFoldersFragment)this.first;
                final Directory directory = (Directory)this.second;
                // The Signal only marks completion and its value is unused. The captured directory
                // is what gets removed from the adapter.
                final Signal signal = (Signal)o;
                final int defaultMode = HiddenFoldersFragment.DEFAULT_MODE;
                gy.h(hiddenFoldersFragment, "this$0");
                gy.h(directory, "$data");
                hiddenFoldersFragment.getAdapter().removeItem(directory);
                break;
            }
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // Modes other than 0 filter search results. For these, first must be the Pattern and
        // second the fragment.
        switch (this.mode) {
            default: {
                final Pattern pattern = (Pattern)this.first;
                final SearchAllFragment searchAllFragment = (SearchAllFragment)this.second;
                final List list = (List)o;
                final int defaultState = SearchAllFragment.DEFAULT_STATE;
                gy.h(searchAllFragment, "this$0");
                Log.d("SearchAllFragment", "onQueryTextChange: getPlayListRelay result: " + list.size());
                // Keeps only items that PatternPredicate accepts, in input order. An empty input
                // returns an empty list.
                return (List) Collection$_EL.stream(list).filter(new PatternPredicate(pattern, searchAllFragment))
                        .collect(Collectors.toList());
            }
            case 0: {
                final LogEventStore store = (LogEventStore)this.first;
                final EventContext eventContext = (EventContext)this.second;
                // With no context id, no event row can reference it, so false is returned without
                // querying events.
                final Long contextId = store.getContextId((SQLiteDatabase)o, eventContext);
                // LIMIT 1 together with cursorHasNext makes this an existence test. The query runs
                // on store.getDatabase(), not on the database passed in.
                return contextId == null ? Boolean.FALSE
                        : (Boolean) LogEventStore.withCursor(store.getDatabase()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        MultiFunction.cursorHasNext);
            }
        }
    }
    
    /**
     * Does not depend on mode: first must be the adapter and second the item view holder.
     */
    @Override
    public void run() {
        final MyFavouriteComponentView.Adapter adapter = (MyFavouriteComponentView.Adapter)this.first;
        final MyFavouriteComponentView.Adapter.ItemViewHolder itemViewHolder = (MyFavouriteComponentView.Adapter.ItemViewHolder)this.second;
        final int defaultValue = MyFavouriteComponentView.Adapter.ItemViewHolder.DEFAULT_VALUE;
        gy.h(adapter, "this$0");
        gy.h(itemViewHolder, "this$1");
        final Iterable data = adapter.data;
        gy.f(data, "getData()");
        // Collects song ids in adapter order, one per song, so the queue matches the list shown.
        final ArrayList<Long> list = new ArrayList<Long>(CollectionUtils.limitedSize(data, 10));
        final Iterator<Song> iterator = data.iterator();
        while (iterator.hasNext()) {
            list.add(Long.valueOf(iterator.next().id));
        }
        // The queue is opened first, then the now-playing screen is shown from the holder's view
        // context.
        MusicServiceBridge.openQueue(ListUtils.toLongArray(list), itemViewHolder.o(), 0L, IdType.NA, false);
        Navigator.openNowPlaying(itemViewHolder.itemView.getContext());
    }
}
