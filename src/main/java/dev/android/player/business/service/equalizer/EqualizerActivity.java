/*
 * Shows and edits the stored audio effect settings: up to five vertical band bars, a tab per
 * equalizer preset, bass and virtualizer arcs, a reverb name and an on/off switch. onCreate reads
 * the band count, center frequencies and level range from EqualizerPrefs and wires the bars. Once
 * the menu exists, a posted task sets the switch and calls updateEnabled, which rebuilds the tabs
 * and reaches applyPreset through selectPresetTab. Changes are committed to the preferences first
 * and then reported as numbered messages to ActivityHandler, which runs a matching task in the
 * background. The fields are public and are read by listener objects that hold this activity.
 */
package dev.android.player.business.service.equalizer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.BinaryImageAdapter;
import app.adapter.FileContentsAdapter;
import app.adapter.ThreadInfoAdapter;

import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import dev.android.player.widget.misc.ArcSeekBar;

import equalizer.ClickDispatcher;
import equalizer.EqualizerManager;
import equalizer.EqualizerPrefs;
import equalizer.EqualizerSeekListener;
import equalizer.TabSelectListener;
import equalizer.TouchConsumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import app.events.ErrorIgnoringConsumer;
import util.disposable.BackgroundRunner;
import musicplayer.mp3player.playmusic.R;
import appcontext.AppContextHolder;
import app.util2.AppLogger;
import unnamed.MultiCallback;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class EqualizerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,
        ReverbPresetView.OnPresetClickListener {

    public static final int ZERO = 0;

    /**
     * Band level limits parsed from the "min;max" preference; bar progress is a level minus
     * minLevel, so a bar spans 0 to maxLevel - minLevel.
     */
    public int minLevel, maxLevel;
    /**
     * Band count from preferences; onCreate looks up only this many bars, so later slots stay
     * null, and it must not exceed the five-entry id arrays.
     */
    public int bandCount;

    /**
     * Labels at the two ends of the bar scale, showing minLevel and maxLevel divided by 100.
     */
    public TextView[] freqLabels = new TextView[2];
    public ViewGroup reverbContainer;
    public TextView reverbView;
    public ImageView arrowView;
    public String[] reverbNames;
    /**
     * Overlay shown over the controls while effects are off.
     */
    public View coverView;
    public Toolbar toolbar;
    /**
     * Holds this activity only weakly, so queued messages do not keep a finished activity
     * reachable.
     */
    public final ActivityHandler handler = new ActivityHandler(this);
    public EqualizerPrefs settings;
    public ViewGroup equalizerContainer;

    public Switch enableSwitch = null;
    public TabLayout tabLayout = null;

    public boolean enabled = false;

    /**
     * Parallel arrays indexed by band: the bar, title and value label for band i come from
     * seekBarIds[i], titleIds[i] and valueIds[i].
     */
    public VerticalSeekBar[] bandSeekBars = new VerticalSeekBar[5];
    public TextView[] bandTitles = new TextView[5];
    public TextView[] bandValues = new TextView[5];
    /**
     * Preset index last written by applyPreset; 0 is the Custom tab.
     */
    public int currentPreset = 0;
    public int[] seekBarIds = new int[]{
            R.id.seek_bar_1, R.id.seek_bar_2, R.id.seek_bar_3,
            R.id.seek_bar_4, R.id.seek_bar_5};
    public int[] titleIds = new int[]{
            R.id.seek_bar_title_1, R.id.seek_bar_title_2,
            R.id.seek_bar_title_3, R.id.seek_bar_title_4,
            R.id.seek_bar_title_5};
    public int[] valueIds = new int[]{
            R.id.seekbar_value_1, R.id.seekbar_value_2,
            R.id.seekbar_value_3, R.id.seekbar_value_4,
            R.id.seekbar_value_5};
    public ArcSeekBar bassSeekBar, virtualizerSeekBar;
    /**
     * Reused buffer behind formatter; onCreate clears it before each format call so band titles do
     * not run together.
     */
    public StringBuilder builder = new StringBuilder();
    public Formatter formatter = new Formatter(builder, Locale.ENGLISH);
    public PopupWindow popupWindow;
    public CompositeDisposable releaser = new CompositeDisposable();

    /**
     * Stores a newly chosen preset, then loads the level range and that preset's band levels into
     * the bars. The preferences write and message 2 happen only when the index differs from the
     * stored one; message 2 goes through scheduleMessage, so a quick run of changes sends it once.
     */
    public final void applyPreset(int preset) {
        if (preset != settings.getEqPreset()) {
            settings.getEditor().putInt("audiofx.eq.preset", preset).commit();
            currentPreset = preset;
            scheduleMessage(2);

        }
        String bandLevelRange = settings.preferences.getString("equalizer.band_level_range", null);
        int[] levelRange;
        // With no stored range the bars use -1500 to 1500; otherwise the string is split on ';'
        // and its first two numbers become min and max.
        if (TextUtils.isEmpty(bandLevelRange)) {
            levelRange = new int[]{-1500, 1500};
        } else {
            String[] split = bandLevelRange.split(";");
            levelRange = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                levelRange[i] = Integer.valueOf(split[i]);
            }
        }
        minLevel = levelRange[0];
        maxLevel = levelRange[1];
        // Example: -1500 and 1500 give a span of 3000, and the labels show -15 and 15.
        int bandLevelRangeInt = maxLevel - minLevel;

        freqLabels[0].setText(String.valueOf(minLevel / 100));
        freqLabels[1].setText(String.valueOf(maxLevel / 100));

        final int eqPreset = settings.getEqPreset();
        String bands;
        // Index 0 is the Custom tab and reads the custom levels; index n reads
        // "equalizer.preset.(n-1)", so tab 3 reads "equalizer.preset.2". Either falls back to
        // EqualizerManager.zeroBandLevels(bandCount) when empty.
        if (eqPreset < 1) {
            bands = settings.getCustomBandLevels();
            if (TextUtils.isEmpty(bands)) {
                bands = EqualizerManager.zeroBandLevels(bandCount);
            }
        } else {
            bands = settings.getString("equalizer.preset." + (eqPreset - 1), null);
            if (TextUtils.isEmpty(bands)) {
                bands = EqualizerManager.zeroBandLevels(bandCount);
            }
        }
        String[] bandLevels = bands.split(";");
        // Runs over all five slots but skips bars onCreate did not create; each created bar needs
        // an entry in bandLevels. A level of 0 with min -1500 gives progress 1500, the middle of a
        // 3000 span.
        for (int i = 0; i < seekBarIds.length; i++) {
            if (bandSeekBars[i] != null) {
                int level = Integer.parseInt(bandLevels[i]) - minLevel;
                // The maximum is set before the progress so the new progress is not clamped to an
                // older, smaller maximum.
                bandSeekBars[i].setMax(bandLevelRangeInt);
                bandSeekBars[i].setProgress(level);
            }
        }
    }

    /**
     * Updates the UI based on the audio effects enable/disable status
     */
    public final void updateEnabled(boolean enabled) {
        this.enabled = enabled;
        // When disabled the cover is shown and the navigation bar takes a translucent dark color;
        // when enabled the cover is removed.
        coverView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        getWindow().setNavigationBarColor(Color.parseColor(enabled ? "#111111" : "#B3010101"));

        final int eqPreset = settings.getEqPreset();
        String presetNameList = settings.preferences.getString("equalizer.preset_names", "");
        final String[] presetNames = presetNameList.split("\\|");

        TabLayout.Tab defaultTab, tab;
        // Tabs are rebuilt only when their count differs from one Custom tab plus one per stored
        // preset name; addTab selects a tab only while the layout is empty, so the Custom tab
        // starts selected.
        if (presetNames.length + 1 != tabLayout.getTabCount()) {
            tabLayout.removeAllTabs();

            defaultTab = tabLayout.newTab();
            defaultTab.setText(getString(R.string.equ_custom));
            tabLayout.addTab(defaultTab, tabLayout.getTabCount() == 0);

            for (short i = 0; i < presetNames.length; i++) {
                tab = tabLayout.newTab();
                tab.setText(presetNames[i]);
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
        }
        // Selects the stored preset's tab and, through applyPreset, reloads the bars from that
        // preset.
        selectPresetTab(eqPreset);

        //Setup ArcSeekBars
        bassSeekBar.setMax(1000);
        // Arcs run 0 to 1000 and show the stored strengths; new listener objects are created on
        // every call.
        bassSeekBar.setProgress(settings.preferences.getInt("audiofx.bass.strength", 0));
        bassSeekBar.setOnChangeListener(new BassStrengthListener(this));
        virtualizerSeekBar.setMax(1000);
        virtualizerSeekBar.setProgress(settings.preferences.getInt("audiofx.virtualizer.strength", 0));
        virtualizerSeekBar.setOnChangeListener(new VirtualizerStrengthListener(this));
        if (reverbView != null && reverbNames != null) {
            // The stored reverb preset is used as an index into the preset_reverb names.
            reverbView.setText(reverbNames[settings.getReverbPreset()]);
        }
    }

    // region Callbacks

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is committed first, so updateEnabled and the message 1 task both run after the
        // new state is stored; message 1 is sent at once, not delayed like the preset message.
        settings.getEditor().putBoolean("audiofx.global.enable", isChecked).commit();
        updateEnabled(isChecked);
        // Re-applies the selected tab's preset; if that index differs from the stored one, this
        // also stores it and schedules message 2.
        applyPreset(tabLayout.getSelectedTabPosition());
        handler.sendEmptyMessage(1);

        AppLogger.logEvent("Equalizer", isChecked ? "On" : "Off");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equalizer);
        settings = EqualizerPrefs.getInstance(AppContextHolder.context);
        // Defaults to 0, in which case no bars are looked up or wired.
        bandCount = settings.preferences.getInt("equalizer.number_of_bands", 0);
        this.tabLayout = findViewById(R.id.tabs);
        this.equalizerContainer = findViewById(R.id.equalizer_container);
        this.bassSeekBar = findViewById(R.id.sa_bass);
        this.virtualizerSeekBar = findViewById(R.id.sa_vir);
        this.toolbar = findViewById(R.id.toolbar);
        this.coverView = findViewById(R.id.v_cover);
        this.coverView.setOnTouchListener(TouchConsumer.INSTANCE);
        this.reverbContainer = findViewById(R.id.reverb_container);
        this.reverbView = findViewById(R.id.reverb);
        this.arrowView = findViewById(R.id.arrow);
        this.reverbNames = getResources().getStringArray(R.array.preset_reverb);

        freqLabels[0] = equalizerContainer.findViewById(R.id.tv_freq_min);
        freqLabels[1] = equalizerContainer.findViewById(R.id.tv_freq_max);

        String centerFreqsStr = settings.preferences.getString("equalizer.center_freqs", null);

        // Center frequencies are a ';'-separated list; with none stored, a string from
        // zeroBandLevels sized by the band count is parsed instead.
        if (TextUtils.isEmpty(centerFreqsStr)) {
            int count = settings.preferences.getInt("equalizer.number_of_bands", 0);
            centerFreqsStr = EqualizerManager.zeroBandLevels(count);
        }
        String[] centerFreqs = centerFreqsStr.split(";");
        // Format centerFreq for TextViews
        int[] freq = new int[centerFreqs.length];
        // An unparsable entry is printed and its frequency stays 0.
        for (int i = 0; i < centerFreqs.length; i++) {
            try {
                freq[i] = Integer.valueOf(centerFreqs[i]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        // The stored "min;max" range (as applyPreset reads it) sizes the bars from the start.
        String[] storedRange = settings.preferences.getString("equalizer.band_level_range", "-1500;1500").split(";");
        minLevel = Integer.parseInt(storedRange[0]);
        maxLevel = Integer.parseInt(storedRange[1]);
        final int bandLevelRange = maxLevel - minLevel;
        // Each stored frequency is divided by 1000 with integer division, then shown in kHz from
        // 1000 upward: 60000 gives "60 Hz", while 14000000 gives 14000, then "14 kHz".
        for (int i = 0; i < bandCount; i++) {
            float centerFreq = freq[i] / 1000;
            String suffix = "";
            if (centerFreq < 1000) {
                suffix = "";
            } else {
                suffix = "k";
                centerFreq /= 1000f;
            }
            bandValues[i] = equalizerContainer.findViewById(valueIds[i]);
            bandSeekBars[i] = equalizerContainer.findViewById(seekBarIds[i]);
            // Bars start at mid-range until applyPreset sets the stored levels; each bar carries
            // its band index as its tag.
            bandSeekBars[i].setProgress(bandLevelRange / 2);
            bandSeekBars[i].setMax(bandLevelRange);
            bandSeekBars[i].setTag(i);
            bandSeekBars[i].setOnSeekBarChangeListener(new EqualizerSeekListener(this));

            bandTitles[i] = equalizerContainer.findViewById(titleIds[i]);

            builder.setLength(0);
            // "%.0f" rounds to a whole number, so 3600000 becomes 3.6 and is shown as "4 kHz".
            formatter.format("%.0f ", centerFreq);
            bandTitles[i].setText(builder.toString() + suffix + "Hz");
        }
        equalizerContainer.postInvalidate();
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectListener);
        // Clicks on the reverb row go to ClickDispatcher with code 0.
        this.reverbContainer.setOnClickListener(new ClickDispatcher(this, 0));

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.equalizer);
        ab.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Selects the tab at the preset index when it exists, then applies the preset in either case,
     * so the bars update even without a matching tab.
     */
    public final void selectPresetTab(int preset) {
        TabLayout.Tab tab = tabLayout.getTabAt(preset);
        if (tab != null) {
            tab.select();
        }
        applyPreset(preset);
    }

    /**
     * Drops any pending message with the same code and posts it again 100 ms later, so a burst of
     * calls sends one message 100 ms after the last.
     */
    public void scheduleMessage(int msg) {
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_equalizer, menu);
        final MenuItem enableItem = menu.findItem(R.id.action_enable);
        // The enable item's action view is cast to a Switch, so the menu layout must supply one.
        enableSwitch = (Switch) enableItem.getActionView();
        // Posted so that it runs after this method returns and the menu is in place: the switch
        // shows the stored state, the screen follows it, and later flips come to this activity.
        handler.post(() -> {
            boolean enabled = settings.isGlobalEnabled();
            enableSwitch.setChecked(enabled);
            enableSwitch.setOnCheckedChangeListener(this);
            updateEnabled(enabled);
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions gathered in releaser before the activity is torn down.
        releaser.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logPageView("Equalizer");
    }


    /**
     * Maps message codes 1 to 5 to Action tasks (1 enable state, 2 preset, 4 bass, 5 virtualizer,
     * 3 unlabeled) and runs the chosen one through BackgroundRunner.execute.
     */
    public static class ActivityHandler extends Handler {

        public final WeakReference<EqualizerActivity> activityRef;

        public ActivityHandler(final EqualizerActivity activity) {
            this.activityRef = new WeakReference<EqualizerActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final EqualizerActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) return;

            super.handleMessage(msg);
            Action task;
            switch (msg.what) {

                // enable state changed
                case 1:
                    task = FileContentsAdapter.FILE_CONTENTS_1;
                    break;
                // equalizer preset changed
                case 2:
                    task = ThreadInfoAdapter.THREAD_INFO_1;
                    break;
                case 3:
                    task = BinaryImageAdapter.BINARY_IMAGE_1;
                    break;

                // Its position among the cases has no effect; any code other than 1 to 5 returns
                // without running a task.
                default:
                    return;
                // virtualizer strength changed
                case 5:
                    task = ErrorIgnoringConsumer.ERROR_IGNORING;
                    break;
                // bass strength changed
                case 4:
                    task = MultiCallback.closeDatabaseCallback;
                    break;
            }
            BackgroundRunner.execute(task);
        }
    }
}
