package app.music.store;

import com.google.android.gms.internal.ads.we0;
import flags.FlagSupplier;
import settings.ConfigKeys;
import settings.ConfigValue;
import settings.SettingsProvider;

/** A gms flag provider and an ads executor holder that R8 merged into MusicStore, split off unchanged. */
public final class MusicStoreFlag implements SettingsProvider {
    public static final we0 SHARED_SCHEDULER = new we0(3);

    @Override
    public Object get() {
        ConfigValue flag = ConfigKeys.ENTRY;
        return FlagSupplier.INSTANCE.get().value();
    }
}
