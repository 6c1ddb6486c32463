package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 5 of app.adapter.ThreadInfoAdapter (THREAD_INFO_5), moved out of it so AlbumsListFragment
 * does not wait for the other screens ThreadInfoAdapter serves: a failed album load is printed.
 */
public final class AlbumsLoadErrorConsumer implements Consumer {
    public static final AlbumsLoadErrorConsumer INSTANCE = new AlbumsLoadErrorConsumer();

    @Override
    public void accept(Object t) {
                {
                    Throwable e = (Throwable) t;
                    int i = AlbumsListFragment.DEFAULT_FLAGS;
                    e.printStackTrace();
                    return;
                }
    }
}
