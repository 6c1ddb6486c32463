package app.ui.holder2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

import musicplayer.mp3player.playmusic.R;

/**
 * View binding for a favorite song item. Some fields are typed Object because the two constructors
 * store different view types in them.
 */
public final class FavoriteItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Object content;

    @NonNull
    public final Object cover;

    @NonNull
    public final Object coverBorder;

    @NonNull
    public final TextView artist;

    @NonNull
    public final TextView title;

    public FavoriteItemBinding(
        @NonNull LinearLayout root,
        @NonNull RelativeLayout content,
        @NonNull ShapeableImageView cover,
        @NonNull ShapeableImageView coverBorder,
        @NonNull ImageView play,
        @NonNull TextView artist,
        @NonNull TextView title) {

        this.root = root;
        this.content = content;
        this.cover = cover;
        this.coverBorder = coverBorder;
        this.artist = artist;
        this.title = title;
    }

    /**
     * Here content is a ScrollView and cover and coverBorder are CornersButtons, so they must not
     * be cast as in the first constructor.
     */
    public FavoriteItemBinding(
        @NonNull ScrollView content,
        @NonNull CornersButton cover,
        @NonNull CornersButton coverBorder,
        @NonNull LinearLayout root,
        @NonNull CornersButton play,
        @NonNull TextView artist,
        @NonNull TextView title) {

        this.content = content;
        this.cover = cover;
        this.coverBorder = coverBorder;
        this.root = root;
        this.artist = artist;
        this.title = title;
    }

    @NonNull
    public static FavoriteItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {

        // Inflated with attach set to false, so the returned view is the item root rather than
        // parent. When asked, it is added to parent before the lookups and stays there even if a
        // lookup fails.
        View view = inflater.inflate(R.layout.item_my_favorite_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id tracks the view being looked up, so on failure it names the first missing one.
        int id;

        // content's id is the app's R.id.content.
        id = musicplayer.mp3player.playmusic.R.id.content;
        RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.content);
        if( content != null) {

            id = R.id.cover;
            ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover);
            if( cover != null) {

                id = R.id.cover_border;
                ShapeableImageView coverBorder = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover_border);
                if( coverBorder != null) {

                    id = R.id.play;
                    ImageView play = (ImageView) ViewBindings.findChildViewById(view, R.id.play);
                    if( play != null) {

                        id = R.id.song_artist;
                        TextView artist = (TextView) ViewBindings.findChildViewById(view, R.id.song_artist);
                        if( artist != null) {

                            id = R.id.song_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.song_title);
                            if (title != null) {

                                return new FavoriteItemBinding(
                                    (LinearLayout) view,
                                    content,
                                    cover,
                                    coverBorder,
                                    play,
                                    artist,
                                    title);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id then holds that view's id, e.g. R.id.play
        // if play was absent.
        String res = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + res);
    } 

}
