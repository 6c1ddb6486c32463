/*
 * Shows Directory items in a selectable manager list and identifies each one by the hash code of
 * its path. The same key is used for item ids, for the map from getItemMap and for the chooseMap
 * lookup that decides the radio icon. onCreateViewHolder looks up five child views and fails with
 * the name of the first one that is absent. Each row shows the directory's name, song count and
 * path, and the parts of the name that match the adapter's query are coloured with the accent
 * colour.
 */
package app.directory;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search3.BasicManagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import compat.ColorResolver;

import dev.android.player.framework.data.model.Directory;

import helpers.CountFormatter;
import androidx.viewbinding.ViewBindings;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.collections.MapsKt;

import binding.ItemManagerFolderBinding;

public final class DirectoryAdapter extends BasicManagerAdapter<Directory>{
    
    /** Takes the folders out of the list. */
    public void removeDirectories(java.util.List<Directory> directories) {
        // Each element of data equal to any of the given directories is removed, and then the
        // whole list is redrawn, not just the changed rows.
        data.removeAll(directories);
        notifyDataSetChanged();
    }

    public DirectoryAdapter(BasicManagerAdapter.DataChangeListener onItemChooseListener) {
    super(onItemChooseListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       Intrinsics.checkNotNullParameter(parent, "parent");
       // The view is inflated with attachToRoot false because RecyclerView attaches row views
       // itself.
       View view = LayoutInflater.from(parent.getContext()).inflate(musicplayer.mp3player.playmusic.R.layout.item_manager_folder_view, parent, false);
       // missingId is advanced before each lookup, so on failure it holds the first view not
       // found, in the order count, cover, paths, radio, title.
       int missingId = musicplayer.mp3player.playmusic.R.id.count;
       TextView count = (TextView)ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.count);
       if (count != null) {
          missingId = musicplayer.mp3player.playmusic.R.id.cover;
          ShapeableImageView cover = (ShapeableImageView)ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.cover);
          if (cover != null) {
             missingId = musicplayer.mp3player.playmusic.R.id.paths;
             TextView paths = (TextView)ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.paths);
             if (paths != null) {
                missingId = musicplayer.mp3player.playmusic.R.id.radio;
                ImageView radio = (ImageView)ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.radio);
                if (radio != null) {
                   missingId = musicplayer.mp3player.playmusic.R.id.title;
                   TextView title = (TextView)ViewBindings.findChildViewById(view, musicplayer.mp3player.playmusic.R.id.title);
                   if (title != null) {
                      RelativeLayout root = (RelativeLayout)view;
                      ItemManagerFolderBinding binding = new ItemManagerFolderBinding(root, count, cover, paths, radio, title);
                      return new DirectoryViewHolder(binding);
                   }
                }
             }
          }
       }

       // The exception message carries the resource name of the missing view.
       String resourceName = view.getResources().getResourceName(missingId);
       String message = "Missing required view with ID: ".concat(resourceName);
       throw new NullPointerException(message);
    }

    @Override
    public long getItemId(Directory item) {
       Directory directory = (Directory)item;
       Intrinsics.checkNotNullParameter(directory, "data");
       // The id depends only on the path, so the same path gets the same id after a reload.
       return (long)directory.path.hashCode();
    }

    // Keys are the hash codes of the directory paths, as in getItemId.
    @Override
    public Map<Long, Directory> getItemMap() {
       Iterable items = (Iterable)this.data;
       // The size comes from collectionSizeOrDefault, which uses 10 when data is not a Collection,
       // and is then raised to at least 16. For 30 items mapCapacity gives 41; for 5 items it
       // gives 7, which becomes 16.
       int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
       int initialCapacity = capacity < 16 ? 16 : capacity;
       // LinkedHashMap keeps the order of data. If two paths share a hash code, the later
       // directory replaces the earlier one under that key.
       Map map = new LinkedHashMap<>(initialCapacity);
       for (Object item : items) {
          Directory directory = (Directory)item;
          Long key = (long)directory.path.hashCode();
          map.put(key, item);
       }

       return map;
    }
    
    /**
     * An inner class, so it can read the adapter's chooseMap and query while binding.
     */
    public final class DirectoryViewHolder extends BasicManagerAdapter.ViewHolder {

       public final ItemManagerFolderBinding binding;
       
    
       public DirectoryViewHolder(ItemManagerFolderBinding binding) {
          super(binding.root);
          this.binding = binding;
       }

       @Override
       public void bindItem(Object item) {
          Directory directory = (Directory)item;
          Intrinsics.checkNotNullParameter(directory, "data");
          try {
             int radioIcon;
             // Chosen state is looked up with the same path-hash key that getItemMap produces.
             if (DirectoryAdapter.this.chooseMap.containsKey(Long.valueOf(directory.path.hashCode()))) {
                radioIcon = musicplayer.mp3player.playmusic.R.drawable.ic_radio_check;
             } else {
                radioIcon = musicplayer.mp3player.playmusic.R.drawable.ic_radio_normal;
             }

             this.binding.radio.setImageResource(radioIcon);
             this.binding.title.setText(directory.name);
             Context context = this.itemView.getContext();
             // The song count is turned into text through the songs plurals resource, so the
             // wording follows directory.songCount.
             this.binding.count.setText(wm0.j(context, musicplayer.mp3player.playmusic.R.plurals.songs, directory.songCount));
             TextView paths = this.binding.paths;
             // The path is shown after a " · " separator, so it reads as a continuation of the
             // count text.
             String pathText = String.format(" \u00b7 %s", Arrays.copyOf(new Object[]{directory.path}, 1));
             Intrinsics.checkNotNullExpressionValue(pathText, "format(format, *args)");
             paths.setText(pathText);
             TextView title = this.binding.title;
             Intrinsics.checkNotNullExpressionValue(title, "binding.title");
             String query = DirectoryAdapter.this.query;
             int accentColor = ColorResolver.getColor(title.getContext(), musicplayer.mp3player.playmusic.R.color.colorAccent);
             // Highlight the parts of the title that match the query.
             SpannableString text = new SpannableString(title.getText());
             Matcher matcher = CountFormatter.createSearchPattern(query, true).matcher(text);

             while(matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to text
                // inserted at either edge of a match.
                text.setSpan(new ForegroundColorSpan(accentColor), start, end, 33);
             }

             title.setText(text);
          } catch (Exception e) {
             e.printStackTrace();
          }
       }
    }
 }
