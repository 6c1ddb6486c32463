package artist.ui;

import app.ui.components.BioAlbumsView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 3 of app.permission.FragmentCallbackHandler, moved out of it so ArtistDetailFragment does not
 * wait for the other screens FragmentCallbackHandler serves: the artist's albums, shown in the
 * page's albums header.
 */
public final class ArtistAlbumsConsumer implements Consumer {
    public final Object target;

    public ArtistAlbumsConsumer(ArtistDetailFragment target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object object) {
						ArtistDetailFragment fragment = (ArtistDetailFragment) target;
						java.util.List artistAlbums = (java.util.List) object;
						BioAlbumsView header = fragment.headerView;
						// Without a header view, the albums are not shown.
						if (header != null) header.setData(artistAlbums);
    }
}
