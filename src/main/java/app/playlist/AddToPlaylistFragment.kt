/*
 * Shows a bottom sheet that lists playlists, so the song paths given under the "paths" argument
 * can be added to one of them. createContentView builds the binding. onViewCreated then attaches
 * PlaylistAdapter to the recycler view and calls subscribeUi, which queries playlists through
 * DataManager and subscribes with a FragmentCallbackHandler, handing the Disposable to
 * addDisposable. When a row is bound, the playlist's paths are compared with songPaths, and rows
 * that already hold every song are greyed out and disabled. Row clicks go to a
 * PlaylistItemClickListener that is given the holder and this fragment.
 */
package app.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.RecyclerView

import adapter.BaseListAdapter
import app.image.ImageLoader
import app.library.DataManager
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import util.disposable.addDisposable
import b0.c_2
import databinding.ItemAddPlaylistBinding

import com.google.android.gms.internal.ads.wm0
import com.google.android.gms.internal.ads.za0
import com.google.android.material.imageview.ShapeableImageView

import dev.android.player.framework.data.model.PlayList
import dev.android.player.widget.SupportMaxHeightRecyclerview

import musicplayer.mp3player.playmusic.R

class AddToPlaylistFragment : ContentBottomSheetDialog() {
    /**
     * Set in createContentView and cleared in onDestroyView. onViewCreated dereferences it with
     * !!, so it must run after createContentView and before onDestroyView.
     */
    private var binding: za0? = null
    /**
     * Lazy, so there is one adapter per fragment instance. Being an inner class, it reads
     * songPaths from this fragment on every bind.
     */
    val adapter: PlaylistAdapter by lazy { PlaylistAdapter() }

    /**
     * Read once, on first access. With no arguments or no "paths" key the list is empty, and
     * containsAll of an empty list is true, so every playlist with non-empty paths would then be
     * marked as already holding the songs.
     */
    val songPaths: List<String> by lazy {
        arguments?.getStringArrayList("paths") ?: mutableListOf()
    }

    /** songPaths for the Java callers. */
    fun songPaths(): List<String> = songPaths

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(
            R.layout.fragment_add_playlist,
            container,
            false
        )
        // missingId is advanced before each lookup, so when a c_2.a result is null the exception
        // below names the id that failed. For example, if content_container resolves but
        // recyclerView does not, the message names recyclerView.
        var missingId = R.id.content_container
        val contentContainer = c_2.a<LinearLayout>(view, missingId)
        if (contentContainer != null) {
            missingId = R.id.recyclerView
            val recyclerView = c_2.a<SupportMaxHeightRecyclerview>(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.title
                val title = c_2.a<TextView>(view, missingId)
                if (title != null) {
                    // The cast assumes the root of fragment_add_playlist is a LinearLayout.
                    val root = view as LinearLayout
                    binding = za0(root, contentContainer, recyclerView, title, 5)
                    return root
                }
            }
        }
        // Reached only when one of the three checks above failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on binding field C holding the recycler view. setHasFixedSize(true) lets
        // RecyclerView skip a full relayout when the adapter's contents change.
        val recyclerView = binding!!.C as SupportMaxHeightRecyclerview
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // Runs on every view creation, so a recreated view starts a fresh playlist query.
        subscribeUi()
        AppLogger.logEvent("AddtoPlaylist", "PV")
    }

    private fun subscribeUi() {
        addDisposable(z0_2.d(DataManager.InstanceHolder.INSTANCE.queryPlaylists(false))
            .subscribe(app.permission.FragmentCallbackHandler(this, 9))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Replaces the adapter's whole list with the query result.
     */
    private fun updatePlaylists(result: MutableList<PlayList>) {
        adapter.setData(result)
    }

    inner class PlaylistAdapter : BaseListAdapter<PlayList>() {
        /**
         * Same missingId scheme as createContentView: the five child lookups are checked in order
         * and the first null one is named in the exception.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_playlist_view, parent, false)
            var missingId = R.id.cover
            val cover = c_2.a<ShapeableImageView>(view, missingId)
            if (cover != null) {
                missingId = R.id.cover_container
                val coverContainer = c_2.a<FrameLayout>(view, missingId)
                if (coverContainer != null) {
                    missingId = R.id.description
                    val description = c_2.a<TextView>(view, missingId)
                    if (description != null) {
                        missingId = R.id.icon
                        val icon = c_2.a<ShapeableImageView>(view, missingId)
                        if (icon != null) {
                            missingId = R.id.title
                            val title = c_2.a<TextView>(view, missingId)
                            if (title != null) {
                                val itemBinding = ItemAddPlaylistBinding(
                                    view as RelativeLayout, cover, coverContainer, description, icon, title
                                )
                                return PlaylistViewHolder(itemBinding)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This adapter only ever creates PlaylistViewHolder, so the cast holds.
            holder as PlaylistViewHolder
            val playlist = getData(position) as PlayList
            // Updated on every bind, because the click listener set in the holder's init sees the
            // same holder across recycling.
            holder.playlist = playlist
            val context = holder.itemView.context
            // There are three row kinds: create-new, favourites, and ordinary playlists. Holders
            // are recycled, so each branch sets its own visibility, enabled state and alpha rather
            // than inheriting values from a previous row.
            when (playlist.id) {
                // The create-new row is always enabled and hides the description. The accent
                // colour sits at 0.2 alpha on the cover behind the create icon.
                PlayList.SPECIAL_ID_CREATE_NEW -> {
                    holder.binding.icon.visibility = View.VISIBLE
                    holder.binding.description.visibility = View.GONE
                    holder.binding.root.isEnabled = true
                    holder.binding.icon.alpha = 1.0f
                    holder.binding.title.alpha = 1.0f
                    holder.binding.title.text = context.getString(R.string.create_new_playlist)
                    holder.binding.icon.setImageResource(R.drawable.ic_playlist_create)
                    holder.binding.cover.setImageResource(R.color.colorAccent)
                    holder.binding.cover.alpha = 0.2f
                }
                PlayList.SPECIAL_ID_FAVORITE -> {
                    holder.binding.icon.visibility = View.VISIBLE
                    holder.binding.description.visibility = View.VISIBLE
                    holder.binding.cover.alpha = 0.2f
                    holder.binding.icon.setImageResource(R.drawable.ic_playlist_favorite)
                    holder.binding.cover.setImageResource(R.color.colorAccent)
                    holder.binding.title.text = context.getString(R.string.my_favourite)


                    // A row is disabled and shows already_exists only when the playlist has paths
                    // and contains every entry of songPaths. For example, paths [a, b, c] with
                    // songPaths [a, b] disables the row, while songPaths [a, d] leaves it enabled
                    // with the song count.
                    if (!playlist.paths.isNullOrEmpty() && playlist.paths.containsAll(songPaths)) {
                        holder.binding.root.isEnabled = false
                        holder.binding.icon.alpha = 0.3f
                        holder.binding.title.alpha = 0.3f
                        holder.binding.description.alpha = 0.3f
                        holder.binding.description.setText(R.string.already_exists)
                    } else {
                        holder.binding.root.isEnabled = true
                        holder.binding.icon.alpha = 1.0f
                        holder.binding.title.alpha = 1.0f
                        holder.binding.description.alpha = 1.0f
                        holder.binding.description.text = wm0.j(context, R.plurals.songs, playlist.songCount)
                    }
                }
                else -> {
                    // Ordinary playlists hide the icon and, when disabled, fade the cover instead
                    // of the icon. Their cover image is loaded by ImageLoader after the state is
                    // set.
                    holder.binding.description.visibility = View.VISIBLE
                    holder.binding.icon.visibility = View.GONE
                    holder.binding.title.text = playlist.name
                    if (!playlist.paths.isNullOrEmpty() && playlist.paths.containsAll(songPaths)) {
                        holder.binding.root.isEnabled = false
                        holder.binding.cover.alpha = 0.3f
                        holder.binding.title.alpha = 0.3f
                        holder.binding.description.alpha = 0.3f
                        holder.binding.description.setText(R.string.already_exists)
                    } else {
                        holder.binding.root.isEnabled = true
                        holder.binding.cover.alpha = 1.0f
                        holder.binding.title.alpha = 1.0f
                        holder.binding.description.alpha = 1.0f
                        holder.binding.description.text = wm0.j(context, R.plurals.songs, playlist.songCount)
                    }
                    ImageLoader.load(holder.binding.cover, playlist, 2)
                }
            }
        }
    }

    /**
     * The click listener is attached once per holder in init and receives the holder itself, whose
     * playlist field onBindViewHolder refreshes on each bind.
     */
    inner class PlaylistViewHolder(val binding: ItemAddPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the holder is first bound.
         */
        @JvmField var playlist: PlayList? = null

        init {
            itemView.setOnClickListener(PlaylistItemClickListener(this, this@AddToPlaylistFragment))
        }
    }
}
