/*
 * Keeps the platform audio effects of a session (equalizer, bass boost, virtualizer, preset reverb
 * and loudness enhancer) in line with values in the equalizer preferences. Construction queues a
 * one-time capture of the device equalizer's bands and presets into those preferences, using a
 * temporary session. updateEffects is the main entry: with the global switch on, it creates any
 * missing effect lazily and brings each one's enabled state and strength or preset up to the
 * stored values; with the switch off, it releases them. The effects holder caches enabled flags so
 * platform setters run only on a change, and a failure in one effect is logged without stopping
 * the others.
 */
package equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.text.TextUtils;
import android.util.Log;

import app.util2.Logger2;
import app.analytics.FirebaseEventLogger;
import app.util2.AppLogger;
import app.debug.DebugChecker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EqualizerManager {
    public static final int DEFAULT_FLAG = 0;
    public Context context;
    /**
     * A single thread, so submitted tasks run one after another in the order queued.
     */
    public ExecutorService executor;
    public EqualizerPrefs prefs;
    /**
     * Effect holders keyed by an integer, in a concurrent map so several threads can read and
     * write it.
     */
    public final Map<Integer, AudioEffects> effects = new ConcurrentHashMap<>();

    public EqualizerManager(Context context) {
        this.context = context;
        this.prefs = EqualizerPrefs.getInstance(context);
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executor = newSingleThreadExecutor;
        // The capture runs off the caller's thread, so the constructor returns before the
        // preferences hold the defaults.
        newSingleThreadExecutor.execute(new DefaultInitTask(this, context));
    }

    // Stores the device's band layout and built-in presets in the preferences
    public final void applyDefaultPreset(int sessionId) {
        // If the equalizer can't be created, ensureEqualizer leaves it null. getBandCount and
        // getPresetCount then return 5 and 10, and getBandLevelRange below throws into the outer
        // catch, which releases the effects and leaves the done-flag unset.
        AudioEffects audioEffects;
        try {
            audioEffects = new AudioEffects(sessionId);
            AudioEffects.ensureEqualizer(audioEffects);
        } catch (Exception | ExceptionInInitializerError | UnsatisfiedLinkError e) {
            Log.e("d", e.getMessage(), e);
            return;
        }
        try {
            // getBandCount caps the value at five, so at most five center frequencies and levels
            // per preset are stored, even on devices with more bands.
            short bandCount = audioEffects.getBandCount();
            short presetCount = audioEffects.getPresetCount();
            SharedPreferences.Editor editor = this.prefs.getEditor();
            editor.putInt("equalizer.number_of_presets", presetCount);
            editor.putInt("equalizer.number_of_bands", bandCount);
            short[] bandLevelRange = audioEffects.equalizer.getBandLevelRange();
            // Stored as "min;max" in millibels, for example "-1500;1500", which updateEqualizer
            // uses for clamping.
            editor.putString("equalizer.band_level_range", ((int) bandLevelRange[0]) + ";" + ((int) bandLevelRange[1]));
            StringBuilder sb = new StringBuilder();
            // The platform reports center frequencies in milliHertz, so bands at 60 Hz and 230 Hz
            // are stored as "60000;230000".
            for (short s = 0; s < bandCount; s = (short) (s + 1)) {
                sb.append(audioEffects.equalizer.getCenterFreq(s));
                sb.append(";");
            }
            // Drops the trailing separator. With no bands the builder is empty and nothing is
            // removed.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            editor.putString("equalizer.center_freqs", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            // Each preset is applied to the live equalizer so its levels can be read back and
            // stored under "equalizer.preset.<index>". The names are joined with "|" into one
            // string.
            for (int i2 = 0; i2 < presetCount; i2++) {
                sb2.append(audioEffects.equalizer.getPresetName((short) i2));
                sb2.append("|");
                StringBuilder sb3 = new StringBuilder();
                try {
                    audioEffects.equalizer.usePreset((short) i2);
                } catch (RuntimeException e) {
                    Log.e("d", "equalizer.usePreset() failed");
                }
                for (short s2 = 0; s2 < bandCount; s2 = (short) (s2 + 1)) {
                    sb3.append(audioEffects.equalizer.getBandLevel(s2));
                    sb3.append(";");
                }
                if (sb3.length() > 1) {
                    sb3.deleteCharAt(sb3.length() - 1);
                }
                editor.putString("equalizer.preset." + i2, sb3.toString());
            }
            // Names are written only when at least one preset exists.
            if (sb2.length() != 0) {
                if (sb2.length() > 1) {
                    sb2.deleteCharAt(sb2.length() - 1);
                }
                editor.putString("equalizer.preset_names", sb2.toString());
            }
            // The data is applied, then the temporary effects are released, and the done-flag is
            // committed last. A throw anywhere earlier therefore leaves the flag false and the
            // capture is retried.
            editor.apply();
            audioEffects.release();
            this.prefs.getEditor().putBoolean("equalizer.default", true).commit();
        } catch (Throwable t) {
            t.printStackTrace();
            audioEffects.release();
        }
    }

    public final void updateBassBoost(AudioEffects audioEffects, boolean enabled) {
        // Bass boost is created lazily at priority 0. If creation fails the field stays null, and
        // the null checks in enableBassBoost and below skip the rest.
        try {
            if (audioEffects.bassBoost == null) {
                try {
                    audioEffects.bassBoost = new BassBoost(0, audioEffects.sessionId);
                } catch (Throwable t) {
                    Log.e("d", "BassBoost inititalize failed");
                    t.printStackTrace();
                }
            }
            audioEffects.enableBassBoost(enabled);
            // The stored int is cast to short, so values outside the short range wrap.
            short s = (short) this.prefs.preferences.getInt("audiofx.bass.strength", 0);
            // Strength is written only while the effect is enabled and differs from its current
            // rounded value, which avoids needless platform calls.
            if (audioEffects.bassBoost != null && audioEffects.bassBoostEnabled && audioEffects.bassBoost.getRoundedStrength() != s) {
                audioEffects.bassBoost.setStrength(s);
            }
            Logger2.getInstance(this.context).debug("Equalizer updateBassBoost params:" + ((int) s));
        } catch (Exception e) {
            Logger2.getInstance(this.context).debug("Equalizer updateVirtualizer error:" + e.toString());
        }
    }

    public final void updateEffects(AudioEffects audioEffects) {
        boolean isGlobalEnabled = this.prefs.isGlobalEnabled();
        // The order is reverb, equalizer, virtualizer, bass boost, then loudness. Each update has
        // its own catch, so one failing effect doesn't block the rest.
        if (isGlobalEnabled) {
            updatePresetReverb(audioEffects, isGlobalEnabled);
            updateEqualizer(audioEffects, isGlobalEnabled);
            updateVirtualizer(audioEffects, isGlobalEnabled);
            updateBassBoost(audioEffects, isGlobalEnabled);
            try {
                if (audioEffects.loudnessEnhancer == null) {
                    try {
                        audioEffects.loudnessEnhancer = new LoudnessEnhancer(audioEffects.sessionId);
                    } catch (Throwable t) {
                        Log.e("d", "LoudnessEnhancer inititalize failed");
                        t.printStackTrace();
                    }
                }
                // Inside this branch the switch is always true, so this step only ever turns the
                // enhancer on. It stores no gain level here.
                if (audioEffects.loudnessEnhancer != null && isGlobalEnabled != audioEffects.loudnessEnabled) {
                    audioEffects.loudnessEnhancer.setEnabled(isGlobalEnabled);
                    audioEffects.loudnessEnabled = isGlobalEnabled;
                }
                Logger2.getInstance(this.context).debug("Equalizer updateLoudnessEnhancer globalEnabled:" + isGlobalEnabled);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.getInstance(this.context).debug("Equalizer updateLoudnessEnhancer error:" + e.toString());
            }
            Logger2.getInstance(this.context).debug("Equalizer updateDsp sessionId:" + audioEffects.sessionId);
            return;
        }
        // With the switch off, every effect is disabled and released. A later call with the switch
        // on creates them again.
        audioEffects.release();
    }

    public final void updateEqualizer(AudioEffects audioEffects, boolean enabled) {
        try {
            // This may leave the equalizer null. In that case the later getBandLevelRange or
            // usePreset path is skipped or throws into the catch below.
            AudioEffects.ensureEqualizer(audioEffects);
            if (audioEffects.equalizer != null && enabled != audioEffects.equalizerEnabled) {
                audioEffects.equalizer.setEnabled(enabled);
                audioEffects.equalizerEnabled = enabled;
            }
            // Called only to cache the preset count on the holder. The return value is not used.
            audioEffects.getPresetCount();
            // Stored preset 0 means custom levels, other values are built-in presets offset by one
            int preset = this.prefs.getEqPreset() - 1;
            short bandCount = audioEffects.getBandCount();
            // A stored 0 gives -1 and takes the custom branch. A stored 3 gives built-in preset 2.
            if (preset < 0) {
                String customBandLevels = this.prefs.getCustomBandLevels();
                // With no custom levels saved, every band starts at 0. For example, five bands
                // give "0;0;0;0;0".
                if (TextUtils.isEmpty(customBandLevels)) {
                    customBandLevels = zeroBandLevels(bandCount);
                }
                String[] split = customBandLevels.split(";");
                short[] levels = new short[split.length];
                short[] bandLevelRange = audioEffects.equalizer.getBandLevelRange();
                short minLevel = -1500;
                short maxLevel = 1500;
                // Falls back to ±1500 when the platform range isn't a two-element array.
                if (bandLevelRange != null && bandLevelRange.length == 2) {
                    minLevel = bandLevelRange[0];
                    maxLevel = bandLevelRange[1];
                }
                // Each entry is clamped to the range. With -1500..1500, "2000;-1800;300" becomes
                // 1500, -1500 and 300. A non-numeric entry makes parseShort throw, which ends the
                // update in the catch.
                for (int i2 = 0; i2 < split.length; i2++) {
                    short parseShort = Short.parseShort(split[i2]);
                    if (parseShort > maxLevel) {
                        parseShort = maxLevel;
                    } else if (parseShort < minLevel) {
                        parseShort = minLevel;
                    }
                    levels[i2] = parseShort;
                }
                // The array length comes from the stored string, not from bandCount.
                audioEffects.applyBandLevels(levels);
                Logger2.getInstance(this.context).debug("Equalizer updateEqualizer equalizerPreset :" + preset);
                Logger2.getInstance(this.context).debug("Equalizer updateEqualizer bands :" + customBandLevels);
                StringBuilder sb = new StringBuilder();
                for (int i3 = 0; i3 < levels.length; i3++) {
                    sb.append((int) levels[i3]);
                    sb.append(";");
                }
                Logger2.getInstance(this.context).debug("Equalizer updateEqualizer equalizerLevels :" + sb.toString());
            } else {
                // The preset is applied only while the equalizer exists and is enabled. An index
                // the device rejects ends in the catch below.
                if (audioEffects.equalizer != null && audioEffects.equalizerEnabled) {
                    audioEffects.equalizer.usePreset((short) preset);
                }
                Logger2.getInstance(this.context).debug("Equalizer usePresetEqualizer " + preset);
            }
        } catch (Exception e) {
            Logger2.getInstance(this.context).debug("Equalizer updateEqualizer error:" + e.toString());
        }
    }

    public final void updatePresetReverb(AudioEffects audioEffects, boolean enabled) {
        try {
            if (audioEffects.presetReverb == null) {
                try {
                    audioEffects.presetReverb = new PresetReverb(0, audioEffects.sessionId);
                } catch (Throwable t) {
                    Log.e("d", "PresetReverb inititalize failed");
                    t.printStackTrace();
                }
            }
            // Reverb is on only when the switch is on and the stored preset is above 0. For
            // example, a stored 2 with the switch on enables reverb and sets preset 2, while a
            // stored 0 turns it off.
            short reverbPreset = (short) this.prefs.getReverbPreset();
            boolean reverbOn = true;
            if (!enabled || reverbPreset <= 0) {
                reverbOn = false;
            }
            if (audioEffects.presetReverb != null && reverbOn != audioEffects.reverbEnabled) {
                audioEffects.presetReverb.setEnabled(reverbOn);
                audioEffects.reverbEnabled = reverbOn;
            }
            // setPreset runs only while reverb is enabled and the preset differs from the current
            // one.
            if (audioEffects.presetReverb != null && audioEffects.reverbEnabled && audioEffects.presetReverb.getPreset() != reverbPreset) {
                audioEffects.presetReverb.setPreset(reverbPreset);
            }
            Logger2.getInstance(this.context).debug("Equalizer updatePresetReverb preset:" + ((int) reverbPreset));
        } catch (Exception e) {
            Log.e("d", "Error enabling reverb preset", e);
            Logger2.getInstance(this.context).debug("Equalizer updatePresetReverb error:" + e.toString());
        }
    }

    public final void updateVirtualizer(AudioEffects audioEffects, boolean enabled) {
        try {
            // Same lazy pattern as the other effects. On a failed creation both the enable step
            // and the strength step are skipped.
            if (audioEffects.virtualizer == null) {
                try {
                    audioEffects.virtualizer = new Virtualizer(0, audioEffects.sessionId);
                } catch (Throwable t) {
                    Log.e("d", "Virtualizer inititalize failed");
                    t.printStackTrace();
                }
            }
            if (audioEffects.virtualizer != null && enabled != audioEffects.virtualizerEnabled) {
                audioEffects.virtualizer.setEnabled(enabled);
                audioEffects.virtualizerEnabled = enabled;
            }
            // The strength from "audiofx.virtualizer.strength" is written only while the effect is
            // enabled and differs from its rounded value.
            short s = (short) this.prefs.preferences.getInt("audiofx.virtualizer.strength", 0);
            if (audioEffects.virtualizer != null && audioEffects.virtualizerEnabled && audioEffects.virtualizer.getRoundedStrength() != s) {
                audioEffects.virtualizer.setStrength(s);
            }
            Logger2.getInstance(this.context).debug("Equalizer updateVirtualizer params:" + ((int) s));
        } catch (Exception e) {
            Logger2.getInstance(this.context).debug("Equalizer updateVirtualizer error:" + e.toString());
        }
    }

    public static String zeroBandLevels(int count) {
        // Joins count zeros with ";". For example, 3 gives "0;0;0", and a count of 0 or less gives
        // an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < count; i2++) {
            sb.append("0;");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Holds the effects of one session. Each flag mirrors the last enabled state set on its
     * effect, so callers can skip repeated setEnabled calls. release clears each flag together
     * with its effect.
     */
    public static class AudioEffects {
        public Equalizer equalizer;
        public BassBoost bassBoost;
        public LoudnessEnhancer loudnessEnhancer;
        public PresetReverb presetReverb;
        public Virtualizer virtualizer;
        public boolean equalizerEnabled;
        public boolean reverbEnabled;
        public boolean bassBoostEnabled;
        public boolean virtualizerEnabled;
        public boolean loudnessEnabled;
        public int sessionId;
        /**
         * -1 means the count has not yet been read from the equalizer. The getters fill it on
         * first use.
         */
        public short presetCount = -1;
        public short bandCount = -1;

        public static void ensureEqualizer(AudioEffects audioEffects) {
            // Creates the equalizer at priority 0 only when it is missing. A failure is logged and
            // the field is left null, so callers must check for null.
            if (audioEffects.equalizer == null) {
                try {
                    audioEffects.equalizer = new Equalizer(0, audioEffects.sessionId);
                } catch (Throwable t) {
                    Log.e("d", "Equalizer inititalize failed");
                    t.printStackTrace();
                }
            }
        }

        public AudioEffects(int sessionId) {
            this.sessionId = sessionId;
        }

        public void release() {
            // Each effect is disabled if its flag says it is on, then released and nulled. The
            // order is equalizer, bass boost, virtualizer, reverb, loudness. All five share one
            // try, so an exception stops the releases that follow it.
            try {
                Equalizer equalizer = this.equalizer;
                if (equalizer != null) {
                    if (!(equalizer == null || !this.equalizerEnabled)) {
                        this.equalizer.setEnabled(false);
                        this.equalizerEnabled = false;
                    }
                    this.equalizer.release();
                    this.equalizer = null;
                }
                if (this.bassBoost != null) {
                    // enableBassBoost(false) brings the strength down to 0 before disabling.
                    enableBassBoost(false);
                    this.bassBoost.release();
                    this.bassBoost = null;
                }
                Virtualizer virtualizer = this.virtualizer;
                if (virtualizer != null) {
                    if (!(virtualizer == null || !this.virtualizerEnabled)) {
                        this.virtualizer.setEnabled(false);
                        this.virtualizerEnabled = false;
                    }
                    this.virtualizer.release();
                    this.virtualizer = null;
                }
                PresetReverb presetReverb = this.presetReverb;
                if (presetReverb != null) {
                    if (!(presetReverb == null || !this.reverbEnabled)) {
                        this.presetReverb.setEnabled(false);
                        this.reverbEnabled = false;
                    }
                    this.presetReverb.release();
                    this.presetReverb = null;
                }
                LoudnessEnhancer loudnessEnhancer = this.loudnessEnhancer;
                if (loudnessEnhancer != null) {
                    if (!(loudnessEnhancer == null || !this.loudnessEnabled)) {
                        this.loudnessEnhancer.setEnabled(false);
                        this.loudnessEnabled = false;
                    }
                    this.loudnessEnhancer.release();
                    this.loudnessEnhancer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.LogSink delegate = AppLogger.sink;
                // Reporting happens only when a log sink is set. The sink's context decides
                // whether this is a debug build.
                if (delegate != null) {
                    // Outside debug builds the failure goes to the crash reporter
                    if (!DebugChecker.isDebug((Context) ((FirebaseEventLogger) delegate).context)) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void applyBandLevels(short[] bandLevels) {
            // Does nothing without an equalizer or while it is disabled, so updateEqualizer
            // enables it before calling this.
            if (this.equalizer == null) {
                return;
            }
            if (this.equalizerEnabled) {
                try {
                    Equalizer.Settings settings = new Equalizer.Settings();
                    // curPreset -1 marks the levels as custom rather than a built-in preset. If
                    // the device rejects the settings, the band-by-band path below runs.
                    settings.curPreset = (short) -1;
                    settings.numBands = (short) bandLevels.length;
                    settings.bandLevels = bandLevels;
                    this.equalizer.setProperties(settings);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to setting each band on its own
                    for (short s = 0; s < bandLevels.length; s = (short) (s + 1)) {
                        if (this.equalizer.getBandLevel(s) != bandLevels[s]) {
                            this.equalizer.setBandLevel(s, bandLevels[s]);
                        }
                    }
                }
            }
        }

        public void enableBassBoost(boolean enabled) {
            BassBoost bassBoost = this.bassBoost;
            // Acts only on a change of state. On turning off, strength is set to 1 and then 0
            // before disabling, leaving the effect at zero strength.
            if (bassBoost != null && enabled != this.bassBoostEnabled) {
                if (!enabled) {
                    bassBoost.setStrength((short) 1);
                    this.bassBoost.setStrength((short) 0);
                }
                this.bassBoost.setEnabled(enabled);
                this.bassBoostEnabled = enabled;
            }
        }

        public short getBandCount() {
            // Returns 5 without an equalizer and caches nothing. Otherwise the device count is
            // read once and capped at five, so a 10-band device reports 5.
            Equalizer equalizer = this.equalizer;
            if (equalizer == null) {
                return (short) 5;
            }
            if (this.bandCount < 0) {
                this.bandCount = equalizer.getNumberOfBands();
            }
            if (this.bandCount > 5) {
                this.bandCount = (short) 5;
            }
            return this.bandCount;
        }

        public short getPresetCount() {
            // Returns 10 without an equalizer. Otherwise it reads the device count once and caches
            // it.
            Equalizer equalizer = this.equalizer;
            if (equalizer == null) {
                return (short) 10;
            }
            if (this.presetCount < 0) {
                this.presetCount = equalizer.getNumberOfPresets();
            }
            return this.presetCount;
        }

        @Override
        public String toString() {
            // Builds debug text for each effect present, for example
            // "Equalizer(true):[0;300;],PresetReverb(false):0,". The equalizer part lists every
            // device band, not the five-band cap.
            StringBuilder sb = new StringBuilder();
            if (this.equalizer != null) {
                sb.append("Equalizer");
                sb.append("(");
                sb.append(this.equalizer.getEnabled());
                sb.append("):");
                sb.append("[");
                short numberOfBands = this.equalizer.getNumberOfBands();
                for (int i = 0; i < numberOfBands; i = (short) (i + 1)) {
                    sb.append(this.equalizer.getBandLevel((short) i));
                    sb.append(";");
                }
                sb.append("]");
                sb.append(",");
            }
            if (this.presetReverb != null) {
                sb.append("PresetReverb");
                sb.append("(");
                sb.append(this.presetReverb.getEnabled());
                sb.append("):");
                sb.append((int) this.presetReverb.getPreset());
                sb.append(",");
            }
            if (this.bassBoost != null) {
                sb.append("Bassboost");
                sb.append("(");
                sb.append(this.bassBoost.getEnabled());
                sb.append("):");
                sb.append((int) this.bassBoost.getRoundedStrength());
                sb.append(",");
            }
            if (this.virtualizer != null) {
                sb.append("Virtualizer:");
                sb.append("(");
                sb.append(this.virtualizer.getEnabled());
                sb.append("):");
                sb.append((int) this.virtualizer.getRoundedStrength());
                sb.append(",");
            }
            if (this.loudnessEnhancer != null) {
                sb.append("LoudnessEnhancer:");
                sb.append("(");
                sb.append(this.loudnessEnhancer.getEnabled());
                sb.append("):");
                sb.append(this.loudnessEnhancer.getTargetGain());
            }
            return sb.toString();
        }
    }
}
