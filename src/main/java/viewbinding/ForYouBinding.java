/*
 * Holds the For You page's views: five section views, favourite, featured, last added, recently
 * played and top track, in a container under a nested scroll view. The constructor takes them by
 * position and stores each in a final field; it looks nothing up.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import musicplayer.mp3player.playmusic.view.FeaturedComponentView;
import musicplayer.mp3player.playmusic.view.LastAddedComponentView;
import musicplayer.mp3player.playmusic.view.MyFavouriteComponentView;
import musicplayer.mp3player.playmusic.view.RecentlyPlayedComponentView;
import musicplayer.mp3player.playmusic.view.TopTrackComponentView;

/** Binding of layout fragment_for_you: the For You page's sections in a scroll view. */
public final class ForYouBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final MyFavouriteComponentView favourite;
    public final FeaturedComponentView featured;
    public final LastAddedComponentView lastAdded;
    public final RecentlyPlayedComponentView recentlyPlayed;
    public final NestedScrollView scrollView;
    public final TopTrackComponentView topTrack;

    /**
     * The five section arguments are all of different types, so swapping two of them fails to
     * compile.
     */
    public ForYouBinding(FrameLayout root, LinearLayout container, MyFavouriteComponentView favourite,
            FeaturedComponentView featured, LastAddedComponentView lastAdded,
            RecentlyPlayedComponentView recentlyPlayed, NestedScrollView scrollView, TopTrackComponentView topTrack) {
        this.root = root;
        this.container = container;
        this.favourite = favourite;
        this.featured = featured;
        this.lastAdded = lastAdded;
        this.recentlyPlayed = recentlyPlayed;
        this.scrollView = scrollView;
        this.topTrack = topTrack;
    }
}
