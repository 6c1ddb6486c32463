/*
 * Builds a vertical header that lists recently played artists through ArtistAdapter and exposes
 * setters for a count label and a sort button listener. The binding and adapter are created lazily
 * on first access, and the constructor triggers both. At construction it subscribes to a
 * combineLatest of two streams: one from r20.f, and DataManager's recently played songs passed
 * through TopEntriesMapper. The resulting Disposable is registered with DisposableMap under the
 * view's Context. setArtists shows the title and list when it gets a non-empty list and hides them
 * otherwise.
 */
package artist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseDataAdapter;

import appcontext.AppContextHolder;


import com.google.android.gms.internal.ads.d2_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import app.playback.FunctionHolder;
import app.sleeptimer.ClickDispatcher2;
import app.rx.util.RxIOMainCompose;

import recycler.RecyclerDecorations;

import dev.android.player.framework.data.model.Artist;

import io.reactivex.rxjava3.disposables.Disposable;

import util.disposable.DisposableMap;


import io.reactivex.rxjava3.internal.functions.Functions;

import app.image.ImageLoader;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.library.DataManager;
import app.library.TopEntriesMapper;
import app.events.TaskCallback2;


import io.reactivex.rxjava3.core.Observable;
import dev.android.player.framework.data.model.Song;

import viewbinding.SortableListBinding;

import app.util2.ResultUtils;
import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;

public final class ArtistHeaderView extends LinearLayout {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Created on the first getValue call through getMBinding, with ViewModelLambda given this
     * view; getMBinding casts the result to SortableListBinding, so any other type throws
     * ClassCastException there.
     */
    public final Lazy binding = LazyKt.lazy(new ViewModelLambda(this));

    /**
     * Built on first use; getMAdapter casts the value to ArtistAdapter.
     */
    public final Lazy adapter = LazyKt.lazy(new ArtistAdapterFactory());

    /**
     * Adapter for the recently played artist items; each bound item gets the artist name, a cover
     * loaded by ImageLoader and a click listener tied to its position.
     */
    public static final class ArtistAdapter extends BaseDataAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast runs before the null check, so a holder of another type fails with
            // ClassCastException first.
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
            Intrinsics.checkNotNullParameter(artistViewHolder, "holder");
            Object data = getData(position);
            Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
            Artist artist = (Artist) data;
            ((TextView) artistViewHolder.binding.B).setText(artist.name);
            ShapeableImageView coverView = (ShapeableImageView) artistViewHolder.binding.A;
            Intrinsics.checkNotNullExpressionValue(coverView, "binding.cover");
            ImageLoader.load(coverView, artist, 2);
            // The listener keeps the position as it was at bind time, so a click refers to that
            // index in the adapter's data when the click happens.
            artistViewHolder.itemView.setOnClickListener(new RecentArtistClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_played_artist_view, parent, false);
            // missingId records which child lookup failed so the exception below can name it: it
            // starts as the cover id and switches to the title id once the cover is found.
            int missingId = R.id.cover;
            ShapeableImageView coverView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover);
            if (coverView != null) {
                missingId = musicplayer.mp3player.playmusic.R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.title);
                if (textView != null) {
                    // The inflated root is cast to RelativeLayout, so the item layout's root must
                    // be one.
                    RelativeLayout layout = (RelativeLayout) view;
                    d2_2 itemBinding = new d2_2(layout, coverView, textView);
                    return new ArtistViewHolder(itemBinding);
                }
            }
            // Reached only when cover or title is absent; for example, if the cover lookup returns
            // null, the message ends with the cover id's resource name.
            String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(strConcat);
        }
    }

    /**
     * Keeps the item binding; the binding's root, cast to RelativeLayout, becomes itemView.
     */
    public static final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public final d2_2 binding;

        public ArtistViewHolder(d2_2 binding) {
            super((RelativeLayout) binding.z);
            this.binding = binding;
        }
    }

    /**
     * Delegates with a null AttributeSet and a default style of 0.
     */
    public ArtistHeaderView(Context context) {
        this(context, null, 0);
    }

    public ArtistHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        // 1 is LinearLayout.VERTICAL; the params -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
        // height.
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Inflates with this view as parent, so the layout's children are added to this view
        // before the binding is first read on the next line.
        View.inflate(getContext(), R.layout.view_header_albumss, this);
        getMBinding().recyclerView.setAdapter(getMAdapter());
        // Item spacing is 16 dp converted to pixels by ResultUtils.dpToPx.
        RecyclerDecorations.addSpacing(getMBinding().recyclerView, ResultUtils.dpToPx(16));
        DataManager dataManager = DataManager.InstanceHolder.INSTANCE;
        // Fails fast with NullPointerException if the singleton is not set.
        Objects.requireNonNull(dataManager);
        Observable<List<Artist>> updates = r20.f(AppContextHolder.context);
        Observable<List<Song>> recentlyPlayed = dataManager.getRecentlyPlayed(-1);
        TopEntriesMapper topEntriesMapper = new TopEntriesMapper(10);
        // combineLatest emits only after both sources have emitted at least once, then again on
        // each later emission of either, and merges the latest pair with FunctionHolder.INDEX_3.
        // Errors go to Functions.ON_ERROR_MISSING, which in RxJava passes them to the global error
        // handler as OnErrorNotImplementedException.
        Disposable disposable = Observable.combineLatest(updates, recentlyPlayed.map(topEntriesMapper), FunctionHolder.INDEX_3).compose(new RxIOMainCompose())
                .subscribe(new TaskCallback2(this, 6), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        // This view keeps no reference to the subscription; DisposableMap holds it under the
        // Context.
        DisposableMap.addDisposable(getContext(), disposable);
        getMBinding().managerView.setOnClickListener(new ClickDispatcher2(this, 2));
    }

    // Shows the recently played artists, or hides the section when there are none.
    public static void setArtists(ArtistHeaderView artistHeaderView, List list) {
        // A null view throws NullPointerException, while a null or empty list only hides the
        // section.
        Objects.requireNonNull(artistHeaderView);
        if (list != null && !list.isEmpty()) {
            // 0 is View.VISIBLE; 8 in the branch below is View.GONE, so the hidden title and list
            // take no space.
            artistHeaderView.getMBinding().titleView.setVisibility(0);
            artistHeaderView.getMBinding().recyclerView.setVisibility(0);
            artistHeaderView.getMAdapter().setData(list);
        } else {
            // Only visibility changes here; the adapter keeps whatever data it was last given.
            artistHeaderView.getMBinding().titleView.setVisibility(8);
            artistHeaderView.getMBinding().recyclerView.setVisibility(8);
        }
    }

    private final ArtistAdapter getMAdapter() {
        return (ArtistAdapter) this.adapter.getValue();
    }

    private final SortableListBinding getMBinding() {
        return (SortableListBinding) this.binding.getValue();
    }

    public final void setCount(int count) {
        getMBinding().countView.setText(wm0.j(getContext(), R.plurals.artists, count));
    }

    /**
     * A null listener is rejected by checkNotNullParameter before it is set on sortView.
     */
    public final void setSortClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        getMBinding().sortView.setOnClickListener(listener);
    }
}
