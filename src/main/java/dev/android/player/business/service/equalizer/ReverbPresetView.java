/*
 * Lists the reverb preset names from the preset_reverb array as a vertical RecyclerView inside
 * this LinearLayout, marking the stored reverb preset. The constructor reads the names and the
 * current index from EqualizerPrefs, then attaches a lazily created PresetAdapter. The adapter
 * builds each row's binding by hand, colors the current row with the accent color, and gives every
 * row a ReverbPresetClickListener carrying this view and the row's position.
 */
package dev.android.player.business.service.equalizer;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ResultUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;



import equalizer.EqualizerPrefs;
import equalizer.ReverbPresetClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import viewbinding.ItemEqualizerReverbBinding;

public final class ReverbPresetView extends LinearLayout {
    public RecyclerView recyclerView;
    public OnPresetClickListener listener;
    /**
     * Built on the first getValue call, which the constructor makes when it sets the adapter.
     */
    public final Lazy adapterLazy = LazyKt.lazy(() -> new PresetAdapter());
    public final List<String> presets = new ArrayList<>();
    /**
     * Position of the highlighted row; rows compare against it only when they are bound.
     */
    public int currentIndex;

    private final PresetAdapter getMAdapter() {
        return (PresetAdapter) this.adapterLazy.getValue();
    }

    public final void setOnItemClickListener(OnPresetClickListener listener) {
        this.listener = listener;
    }

    public ReverbPresetView(Context context) {
        super(context, null);
        this.presets.clear();
        String[] arr = this.getContext().getResources().getStringArray(R.array.preset_reverb);
        CollectionsKt.addAll(this.presets, arr);
        int i = EqualizerPrefs.getInstance(this.getContext()).getReverbPreset();
        this.currentIndex = i;
        // Converts 8 dp to pixels with rounding: at density 2.0, 8 * 2 + 0.5 gives 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        this.setPadding(0, padding, 0, padding);
        this.recyclerView = new RecyclerView(context, null);
        // Orientation 1 is vertical, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        this.recyclerView.setAdapter(this.getMAdapter());
        // The list fills the width and wraps its height (-1 and -2).
        this.addView((View) recyclerView, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Empty marker type; EqualizerActivity implements it.
     */
    public interface OnPresetClickListener {

    }

    public final class PresetAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return ReverbPresetView.this.presets.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            PresetViewHolder viewHolder= (PresetViewHolder) holder;
            viewHolder.binding.name.setText((CharSequence)ReverbPresetView.this.presets.get(position));
            // Objects.equals boxes both ints, so this is a plain value comparison of position and
            // currentIndex.
            final boolean equals = Objects.equals(position, ReverbPresetView.this.currentIndex);
            final View current = viewHolder.binding.current;
            current.setVisibility((equals ? View.VISIBLE : View.GONE));
            if (equals) {
                viewHolder.binding.name.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorAccent));
            } else {
                viewHolder.binding.name.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.txt_color_primary));
            }

            // A new click listener is made on every bind, so it carries the position the row shows
            // now.
            viewHolder.itemView.setOnClickListener(new ReverbPresetClickListener(ReverbPresetView.this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equalizer_reverb, parent, false);
            // id tracks the child being checked so the error names the first missing one: current
            // first, then name.
            int id = R.id.current;
            final View childViewById = ViewBindings.findChildViewById(v, R.id.current);
            if (childViewById != null) {
                id = R.id.name;
                final TextView childViewById2 = (TextView) ViewBindings.findChildViewById(v, R.id.name);
                if (childViewById2 != null) {
                    RelativeLayout root = (RelativeLayout) v;
                    final ItemEqualizerReverbBinding binding = new ItemEqualizerReverbBinding(root, childViewById, childViewById2);
                    return ReverbPresetView.this.new PresetViewHolder(binding);
                }
            }
            final String string = "Missing required view with ID: ".concat(v.getResources().getResourceName(id));
            // A layout lacking either child fails here with a NullPointerException instead of
            // returning a holder.
            throw new NullPointerException(string);
        }

        public PresetAdapter() {
        }
    }

    public final class PresetViewHolder extends RecyclerView.ViewHolder {
        public final ItemEqualizerReverbBinding binding;

        public PresetViewHolder(ItemEqualizerReverbBinding binding3) {
            super(binding3.root);
            this.binding = binding3;
        }
    }
}
