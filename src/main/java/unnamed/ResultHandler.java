package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b4.q_2;
import com.google.android.gms.internal.ads.gy;
import dev.android.player.framework.data.model.IdType;
import util.disposable.DisposableMap;
import app.events.b0_2;
import app.events.g0_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import moreactions.MoreActionsFragment;
import musicplayer.mp3player.playmusic.R;
import app.playback.MusicServiceBridge;
import app.player.tasks.FilePlayer;
import app.player.tasks.UriOrPlaylistCallable;
import app.search2.SearchAllFragment;
import app.tasks.ListenerAdapter;

/**
 * accept handles types 0 and 3, and every other type is treated as search results. apply, d and
 * run ignore `type`.
 */
public final class ResultHandler implements gd.f_2, k4.a_2.a_3, g0_2.b_2, gd.a_2 {
    // Selects which of the merged callback bodies runs.
    public final int type;
    public final Object target;
    public final Object argument;

    public ResultHandler(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                Context activity = (FragmentActivity) this.target;
                List ids = (List) this.argument;
                Boolean success = (Boolean) obj;
                wd.b_2<SongIdList> subject = AddToPlaylistDialog.subject;
                gy.h(activity, "$activity");
                gy.h(ids, "$ids");
                // A failure shows only a toast. The subject is completed and cleared in both
                // outcomes.
                if (!success) {
                    ToastCompat.f(activity, false, activity.getResources().getText(R.string.delete_failed)).i();
                } else {
                    ToastCompat.c(activity, activity.getResources().getText(R.string.deleted_success)).i();
                    wd.b_2<SongIdList> currentSubject = AddToPlaylistDialog.subject;
                    if (currentSubject != null) {
                        // The ids are emitted before onComplete below, because a completed subject
                        // drops later items.
                        currentSubject.onNext(new SongIdList(ids));
                    }
                }
                wd.b_2<SongIdList> completingSubject = AddToPlaylistDialog.subject;
                if (completingSubject != null) {
                    completingSubject.onComplete();
                }
                AddToPlaylistDialog.subject = null;
                return;
            case 3:
                Activity context = (Activity) this.target;
                Uri uri = (Uri) this.argument;
                Throwable throwable = (Throwable) obj;
                gy.h(context, "$context");
                gy.h(uri, "$uri");
                // A UriToFileException is retried through UriOrPlaylistCallable. Any other error
                // shows the generic playback error toast.
                if (!(throwable instanceof FilePlayer.UriToFileException)) {
                    try {
                        if (TextUtils.isEmpty(null)) {
                            String string = context.getString(R.string.error_playing_normal);
                            gy.f(string, "activity.getString(R.string.error_playing_normal)");
                            ToastCompat.f(context, false, string).i();
                            return;
                        }
                        gy.e(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    throw null;
                }
                try {
                    UriOrPlaylistCallable uriOrPlaylistCallable = new UriOrPlaylistCallable(context, uri, 0);
                    int observableFlags = ed.d_2.z;
                    ed.d_2 compose = ed.d_2.g(new kd.n_2<>(uriOrPlaylistCallable).p(vd.a_2.c).j(dd.b_2.a()));
                    gy.f(compose, "this.compose(RxIOMainCompose())");
                    // The retry is registered under the activity in DisposableMap. Setup failures
                    // are only printed.
                    DisposableMap.addDisposable(context, compose.m(new ListenerAdapter(context, 2), id.a_2.e, id.a_2.c));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                SearchAllFragment searchAllFragment = (SearchAllFragment) this.target;
                String query = (String) this.argument;
                List songList = (List) obj;
                int noResultType = SearchAllFragment.NO_RESULT_TYPE;
                gy.h(searchAllFragment, "this$0");
                gy.h(query, "$query");
                Log.d("SearchAllFragment", "onQueryTextChange: getSearch result: " + songList.size());
                // The result must hold at least four lists in this fixed order. A shorter list
                // throws IndexOutOfBoundsException.
                searchAllFragment.showSearchResults(query, (List) songList.get(0), (List) songList.get(1), (List) songList.get(2), (List) songList.get(3));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        g0_2 eventStore = (g0_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        y3.b_2 storeConstant = g0_2.E;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList<>();
        // Without a context id the events query is skipped, and the list stays empty.
        Long contextId = eventStore.i(sQLiteDatabase, transportContext);
        if (contextId != null) {
            // The last argument caps the number of rows, using the value from eventStore.C.c().
            Cursor rawQuery = sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.C.c()));
            g0_2.p(rawQuery, new b0_2(eventStore, arrayList, transportContext));
        }
        HashMap hashMap = new HashMap<>();
        // Builds a clause such as "event_id IN (5,7,9)" for ids 5, 7 and 9, with a comma after
        // every id except the last.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((j4.j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor rawQuery2 = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        g0_2.p(rawQuery2, new i4.j_2(hashMap, 1));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j4.j_2 event = (j4.j_2) listIterator.next();
            // Events with no metadata rows are left unchanged.
            if (!hashMap.containsKey(event.b())) {
                continue;
            }
            b4.m_2.a_2 eventBuilder = event.a().j();
            for (g0_2.c_2 metadataEntry : (Set<g0_2.c_2>) hashMap.get(event.b())) {
                eventBuilder.a(metadataEntry.a, metadataEntry.b);
            }
            long eventId = event.b();
            q_2 eventContext = event.c();
            b4.m_2 eventData = eventBuilder.b();
            // Each event is replaced in place with a copy that keeps its id and context and adds
            // its metadata, so the list order is preserved.
            listIterator.set(new j4.b_2(eventId, eventContext, eventData));
        }
        return arrayList;
    }

    @Override
    public Object d() {
        i4.m_2 source = (i4.m_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        return source.c.x0(transportContext);
    }

    @Override
    public void run() {
        Fragment fragment = (MoreActionsFragment) this.target;
        long[] ids = (long[]) this.argument;
        MoreActionsFragment.Companion companion = MoreActionsFragment.COMPANION;
        gy.h(fragment, "this$0");
        gy.h(ids, "$ids");
        MusicServiceBridge.enqueueIds(fragment.F(), ids, 0L, IdType.NA);
    }
}
