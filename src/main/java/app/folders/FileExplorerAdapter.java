/*
 * RecyclerView adapter for the file browser with two row kinds: directories use view type 1 and
 * files use view type 0. getItemViewType picks the kind, onCreateViewHolder inflates the matching
 * layout and wraps its child views in a binding, and onBindViewHolder fills the holder through
 * bind and attaches a ClickListener that reports taps to onItemClick. Rows bound before an entry's
 * isLoaded flag is set show placeholders instead of loaded data.
 */
package app.folders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.util2.AudioFormats;
import app.util2.BackupStorage;

import viewutil.ViewFinder;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.ha2;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.FileExplorer;

import viewbinding.ButtonBarBinding;

import kotlin.jvm.functions.Function1;
import adapter.BaseListAdapter;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;

import musicplayer.mp3player.playmusic.R;

public final class FileExplorerAdapter extends BaseListAdapter {

    /**
     * Receives the tapped entry; if it is left null, taps on rows do nothing.
     */
    public Function1<? super FileExplorer, Unit> onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder this adapter creates extends FileExplorerViewHolder, so this cast holds for
        // both row kinds.
        FileExplorerViewHolder holder = (FileExplorerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        FileExplorer explorer = (FileExplorer) getData(position);
        Intrinsics.checkNotNullExpressionValue(explorer, "getData(position)");
        holder.bind(explorer);
        // A new listener per bind captures this position; a listener kept from an earlier bind
        // would report the row's old item.
        holder.itemView.setOnClickListener(new ClickListener(this, position, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView;

        // viewType comes from getItemViewType: 0 is a file row and 1 is a directory row.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_file_view, parent, false);
                // Each required child is looked up in turn, and the first one missing aborts
                // creation with a NullPointerException naming its resource ID.
                ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildView(itemView, R.id.cover);
                if (cover != null) {

                    TextView description = (TextView) ViewFinder.findChildView(itemView, R.id.description);
                    if (description != null) {

                        ImageView more = (ImageView) ViewFinder.findChildView(itemView, R.id.more);
                        if (more != null) {

                            TextView title = (TextView) ViewFinder.findChildView(itemView, musicplayer.mp3player.playmusic.R.id.title);
                            if (title != null) {
                                // The layout's root must be a RelativeLayout, or this cast fails.
                                RelativeLayout root = (RelativeLayout) itemView;
                                ha2 binding = new ha2(root, cover, description, more, title);
                                return new FileViewHolder(binding);
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(musicplayer.mp3player.playmusic.R.id.title)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.more)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.description)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.cover)));
                }

            case 1:
                // Directory rows have no more button, so their binding holds only cover,
                // description and title besides the root.
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_dir_view, parent, false);
                ShapeableImageView cover2 = (ShapeableImageView) ViewFinder.findChildView(itemView, R.id.cover);
                if (cover2 != null) {

                    TextView description = (TextView) ViewFinder.findChildView(itemView, R.id.description);
                    if (description != null) {

                        TextView title = (TextView) ViewFinder.findChildView(itemView, musicplayer.mp3player.playmusic.R.id.title);
                        if (title != null) {
                            RelativeLayout root = (RelativeLayout) itemView;
                            ButtonBarBinding binding = new ButtonBarBinding(root, cover2, description, title);
                            return new DirectoryViewHolder(binding);
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(musicplayer.mp3player.playmusic.R.id.title)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.description)));
                    }

                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.cover)));
                }

            default:
                // Reached only if getItemViewType returns something other than 0 or 1.
                throw new IllegalArgumentException("Unknown view type");
        }
    }

    /** Shows these items (setData). */
    public void K(java.util.List items) {
        setData(items);
    }

    @Override
    public int getItemViewType(int position) {
        FileExplorer explorer = (FileExplorer) getData(position);
        // Example: an entry with isDirectory true yields 1 and gets a DirectoryViewHolder; any
        // other entry yields 0 and gets a FileViewHolder.
        return explorer.isDirectory ? 1 : 0;
    }

    /**
     * Common base, so onBindViewHolder can bind either row kind without knowing which one it is.
     */
    public static abstract class FileExplorerViewHolder extends RecyclerView.ViewHolder {
        public FileExplorerViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(FileExplorer explorer);
    }

    public static final class FileViewHolder extends FileExplorerViewHolder {
        /**
         * Matches the value getItemViewType returns for files.
         */
        public static final int VIEW_TYPE_FILE;
        /**
         * Item most recently bound to this holder; it is replaced on every bind.
         */
        public FileExplorer currentItem;
        public final ha2 binding;

        static {
            VIEW_TYPE_FILE = 0;
        }

        public FileViewHolder(ha2 binding) {
            // binding.a is passed as the item view, so it must be the inflated RelativeLayout
            // root.
            super((RelativeLayout) binding.a);
            Intrinsics.checkNotNullExpressionValue(binding.a, "binding.root");
            this.binding = binding;
            ((ImageView) binding.d).setOnClickListener(new app.ui.click.ActionClickListener(this, 2));
        }

        @Override
        public void bind(FileExplorer item) {
            currentItem = item;

            ((TextView) binding.e).setText(item.name);
            ((TextView) binding.c).setText(BackupStorage.formatSize(item.size));

            // A cover is loaded from the entry's audio only after loading finished and audio was
            // found. Otherwise the default song drawable is set, so a recycled row never keeps the
            // previous item's cover.
            if (item.isLoaded && item.audio != null) {
                ShapeableImageView cover = (ShapeableImageView) binding.b;
                Intrinsics.checkNotNullExpressionValue(cover, "binding.cover");
                ImageLoader.loadCircle(cover, item.audio, 2);
            } else {
                ShapeableImageView cover = (ShapeableImageView) binding.b;
                Intrinsics.checkNotNullExpressionValue(cover, "binding.cover");
                ImageLoader.loadCircle(cover, R.drawable.ic_default_song, 2);
            }
        }
    }

    public static final class DirectoryViewHolder extends FileExplorerViewHolder {
        public final ButtonBarBinding binding;

        public DirectoryViewHolder(ButtonBarBinding binding) {
            super((RelativeLayout) binding.rootView);
            Intrinsics.checkNotNullExpressionValue(binding.rootView, "binding.root");
            this.binding = binding;
        }

        @Override
        public void bind(FileExplorer item) {
            // The context is taken to resolve the combine_two_strings format below.
            Context context = ((RelativeLayout) binding.rootView).getContext();
            // For root entries, isSdcard chooses between two displays: the entry's own name with
            // the sdcard folder icon, or the internal_sd string with the plain folder icon. The
            // summary line is hidden in both cases.
            if (item.isRoot) {
                if (item.isSdcard) {
                    ((TextView) binding.rightView).setText(item.name);
                    ((ShapeableImageView) binding.leftView).setImageResource(R.drawable.ic_sdcard_folder);
                } else {
                    ((ShapeableImageView) binding.leftView).setImageResource(R.drawable.ic_folder);
                    ((TextView) binding.rightView).setText(R.string.internal_sd);
                }
                binding.titleView.setVisibility(View.GONE);
            } else {
                ((TextView) binding.rightView).setText(item.name);
                // Visibility is reset on each bind because a recycled holder may last have shown a
                // root entry with the summary hidden.
                binding.titleView.setVisibility(View.VISIBLE);
                if (item.isLoaded) {
                    // musicCount counts only children whose paths AudioFormats recognizes as
                    // audio; subdirectories are counted separately through childDirCount.
                    int musicCount = 0;
                    if (item.subFiles != null) {
                        // Count the audio files among the children
                        ArrayList<File> audioFiles = new ArrayList<>();
                        // Each element of subFiles is cast to File, so the list must hold File
                        // objects.
                        for (Object subFile : item.subFiles) {
                            if (AudioFormats.isAudioFile(((File) subFile).getPath())) {
                                audioFiles.add((File) subFile);
                            }

                        }
                        musicCount = audioFiles.size();
                    }

                    // Summary choice: 3 audio files and 2 subdirectories give the sub_dirs plural
                    // for 2 and the media_files plural for 3, joined by combine_two_strings. 3 and
                    // 0 give only the media_files text, 0 and 2 give only sub_dirs, and 0 and 0
                    // give directory_empty.
                    if (musicCount > 0 && item.childDirCount > 0) {
                        String c2 = wm0.j(itemView.getContext(), R.plurals.sub_dirs, item.childDirCount);
                        String c3 = wm0.j(itemView.getContext(), R.plurals.media_files, musicCount);
                        String fmtStr = context.getResources().getString(R.string.combine_two_strings);
                        Intrinsics.checkNotNullExpressionValue(fmtStr, "context.resources.getStr…ring.combine_two_strings)");
                        android.widget.toast.d_2.b(new Object[]{c2, c3}, 2, fmtStr, "format(format, *args)", binding.titleView);
                    } else if (musicCount > 0) {
                        binding.titleView.setText(wm0.j(itemView.getContext(), R.plurals.media_files, musicCount));
                    } else if (item.childDirCount > 0) {
                        binding.titleView.setText(wm0.j(itemView.getContext(), R.plurals.sub_dirs, item.childDirCount));
                    } else {
                        binding.titleView.setText(R.string.directory_empty);
                    }
                } else {
                    // Clears any text a recycled holder still shows from another directory until
                    // this entry is loaded.
                    binding.titleView.setText("");
                }
                ((ShapeableImageView) binding.leftView).setImageResource(R.drawable.ic_folder);

            }
        }
    }
}
