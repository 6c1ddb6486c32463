/*
 * Builds the header shown above an albums list, with a title, a list of album items, a count
 * label, a sort button and a manager button. The constructor inflates the layout, attaches the
 * item adapter, and subscribes to three combined streams whose results go to an ActionDispatcher.
 * onAlbumsLoaded shows or hides the title and items and feeds the adapter. The binding and adapter
 * are lazy fields, while setCount and setSortClickListener let the owner fill the count and react
 * to sorting.
 */
package album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.adapter.SongListAdapter;
import app.rx.util.RxIOMainCompose;
import app.image.ImageLoader;
import app.callbacks.ActionDispatcher;
import app.library.AlbumGroupingOp;
import app.library.DataManager;
import recycler.RecyclerDecorations;
import appcontext.AppContextHolder;
import app.util2.ResultUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;

import java.util.List;

import musicplayer.mp3player.playmusic.R;

import util.disposable.DisposableMap;

import viewbinding.AlbumHeaderItemBinding;
import viewbinding.SortableListBinding;

public final class AlbumHeaderView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Created on first access, and in the constructor that first access comes only after the
     * layout is inflated into this view.
     */
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new AlbumsHeaderProvider(this));

    public final kotlin.Lazy albumAdapter = kotlin.LazyKt.lazy(HeaderAdapterFactory.INSTANCE);

    public AlbumHeaderView(Context context) {
        this(context, null, 0);
    }

    /**
     * The attribute set and style are not forwarded, since super receives null; the one-argument
     * constructor also ends up here.
     */
    public AlbumHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header takes the full parent width
        // and sizes its height to its content.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        View.inflate(getContext(), R.layout.view_header_albumss, this);
        getMBinding().recyclerView.setAdapter(getMAdapter());
        // 16dp is converted to pixels before it is used as the spacing between items.
        RecyclerDecorations.addSpacing(getMBinding().recyclerView, ResultUtils.dpToPx(16));
        // combineLatest emits nothing until each of the three sources has emitted once, then emits
        // again whenever any of them does. Errors go to RxJava's global error handler and
        // completion is ignored. The subscription is handed to DisposableMap with the context
        // rather than kept in a field.
        DisposableMap.addDisposable(
                getContext(),
                io.reactivex.rxjava3.core.Observable.combineLatest(r20.e(AppContextHolder.appContext), DataManager.InstanceHolder.INSTANCE.getRecentlyPlayed(-1).map(new AlbumGroupingOp(10)), SongListAdapter.SONG_LIST).compose(new RxIOMainCompose()).subscribe(new ActionDispatcher(this, 6), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        // This is the ClickDispatcher from ui.listeners with kind 4, not the class of the same
        // name in this package.
        getMBinding().managerView.setOnClickListener(new ui.listeners.ClickDispatcher(this, 4));
    }

    /**
     * A null or empty list hides both parts and returns before submitList, so the adapter keeps
     * whatever list it last held.
     */
    public static void onAlbumsLoaded(AlbumHeaderView albumHeaderView, List list) {
        boolean isEmpty;
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            // Hidden parts take no space.
            albumHeaderView.getMBinding().titleView.setVisibility(View.GONE);
            albumHeaderView.getMBinding().recyclerView.setVisibility(View.GONE);
            return;
        }
        albumHeaderView.getMBinding().titleView.setVisibility(View.VISIBLE);
        albumHeaderView.getMBinding().recyclerView.setVisibility(View.VISIBLE);
        albumHeaderView.getMAdapter().submitList(list);
    }


    /**
     * The first call creates the adapter through HeaderAdapterFactory.INSTANCE, and later calls
     * return that same instance.
     */
    private final AlbumHeaderAdapter getMAdapter() {
        return (AlbumHeaderAdapter) this.albumAdapter.getValue();
    }

    private final SortableListBinding getMBinding() {
        return (SortableListBinding) this.binding.getValue();
    }

    public final void setCount(int count) {
        getMBinding().countView.setText(wm0.j(getContext(), R.plurals.albums, (count)));
    }

    /**
     * A null listener fails the check before anything is attached. The listener is wrapped in
     * ClickDispatcher kind 0, which invokes it with the clicked view.
     */
    public final void setSortClickListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        getMBinding().sortView.setOnClickListener(new ClickDispatcher(listener, 0));
    }

    public static final class AlbumHeaderAdapter extends adapter.BaseDataAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AlbumHeaderViewHolder albumHeaderViewHolder = (AlbumHeaderViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(albumHeaderViewHolder, "holder");
            Object data = getData(position);
            Intrinsics.checkNotNullExpressionValue(data, "getData(position)");
            Album album = (Album) data;
            ((TextView) albumHeaderViewHolder.binding.titleView).setText(album.name);
            ((TextView) albumHeaderViewHolder.binding.descriptionView).setText(album.artistName);
            ShapeableImageView shapeableImageView = (ShapeableImageView) albumHeaderViewHolder.binding.coverView;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
            ImageLoader.load(shapeableImageView, album, 2);
            // The listener keeps the position from bind time, so it matches the right album only
            // while the list has not shifted since the last bind.
            albumHeaderViewHolder.itemView.setOnClickListener(new AlbumsClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // attachToParent is false because RecyclerView adds the item view itself.
            return new AlbumHeaderViewHolder(AlbumHeaderItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
    }

    public static final class AlbumHeaderViewHolder extends RecyclerView.ViewHolder {
        public final AlbumHeaderItemBinding binding;

        public AlbumHeaderViewHolder(AlbumHeaderItemBinding albumHeaderItemBinding) {
            // The binding's root must be a RelativeLayout for this cast to succeed.
            super((RelativeLayout) albumHeaderItemBinding.rootView);
            this.binding = albumHeaderItemBinding;
        }
    }
}
