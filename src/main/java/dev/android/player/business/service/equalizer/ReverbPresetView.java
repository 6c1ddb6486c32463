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

import viewutil.ResultUtils;
import b0.ViewBindings;

import com.google.android.gms.internal.ads.hc0;

import d0.ColorResolver;

import equalizer.EqualizerPrefs;
import equalizer.PresetAdapterFactory;
import equalizer.ReverbPresetClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Vertical list of the reverb preset names from R.array.preset_reverb, with the saved reverb
 * preset marked.
 */
public final class ReverbPresetView extends LinearLayout {
    public RecyclerView recyclerView;
    public OnPresetClickListener listener;
    /**
     * The adapter is created on the first getMAdapter() call.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new PresetAdapterFactory(this));
    public final List<String> presets = new ArrayList<>();
    /**
     * Position of the highlighted row. It is read from EqualizerPrefs once, at construction.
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
        this.setPadding(0, ResultUtils.dp(8), 0, ResultUtils.dp(8));
        this.recyclerView = new RecyclerView(context, null);
        // Orientation 1 is vertical, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        this.recyclerView.setAdapter(this.getMAdapter());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.addView((View) recyclerView, new LinearLayout.LayoutParams(-1, -2));
    }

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
            ((TextView) viewHolder.binding.c).setText((CharSequence)ReverbPresetView.this.presets.get(position));
            // Objects.equals boxes both ints and compares their values, so this is true only for
            // currentIndex.
            final boolean equals = Objects.equals(position, ReverbPresetView.this.currentIndex);
            final View current = (View) viewHolder.binding.b;
            // Only the selected row shows the marker view and uses the accent text color.
            current.setVisibility((equals ? View.VISIBLE : View.GONE));
            if (equals) {
                ((TextView) viewHolder.binding.c).setTextColor(ColorResolver.resolveColor(viewHolder.itemView.getContext(), R.color.colorAccent));
            } else {
                ((TextView) viewHolder.binding.c).setTextColor(ColorResolver.resolveColor(viewHolder.itemView.getContext(), R.color.txt_color_primary));
            }

            // A new listener is created on each bind so that it captures the position bound now.
            viewHolder.itemView.setOnClickListener(new ReverbPresetClickListener(ReverbPresetView.this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equalizer_reverb, parent, false);
            // id tracks the pending lookup, so the exception names the first missing view:
            // current, then name.
            int id = R.id.current;
            final View childViewById = ViewBindings.findChildViewById(v, R.id.current);
            if (childViewById != null) {
                id = R.id.name;
                final TextView childViewById2 = (TextView) ViewBindings.findChildViewById(v, R.id.name);
                if (childViewById2 != null) {
                    RelativeLayout root = (RelativeLayout) v;
                    final hc0 binding = new hc0(root, childViewById, childViewById2);
                    return ReverbPresetView.this.new PresetViewHolder(binding);
                }
            }
            // Thrown when the inflated layout lacks either view, so no holder is created.
            final String string = "Missing required view with ID: ".concat(v.getResources().getResourceName(id));
            throw new NullPointerException(string);
        }

        public PresetAdapter() {
        }
    }

    public final class PresetViewHolder extends RecyclerView.ViewHolder {
        public final hc0 binding;

        public PresetViewHolder(hc0 binding3) {
            super((RelativeLayout) binding3.a);
            this.binding = binding3;
        }
    }
}
