package app.directory;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import app.nav.HiddenDirectoryToast;
import dev.android.player.framework.data.model.Directory;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default kind of app.listeners.MultiTaskHandler, moved out of it so DirectoryFragment does not wait for the other screens it serves: hidden folders leave the list and a toast tells of them.
 */
public final class DirectoryHiddenConsumer implements Consumer<Object> {
    public final Object target;

    public DirectoryHiddenConsumer(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                    DirectoryFragment directoryFragment = (DirectoryFragment) target;
                    Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                    // The selection is read before removal and clearing so the toast still gets
                    // the hidden directories.
                    List<Directory> directories = directoryFragment.getDirectoryAdapter().getSelectedItems();
                    directoryFragment.getDirectoryAdapter().removeDirectories(directories);
                    directoryFragment.getDirectoryAdapter().clearData();
                    FragmentActivity activity = directoryFragment.getActivity();
                    if (activity != null) {
                        HiddenDirectoryToast.INSTANCE.showHiddenDirectoryToast(activity, directories);
                    }
    }
}
