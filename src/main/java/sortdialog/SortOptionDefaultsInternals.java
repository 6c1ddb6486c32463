package sortdialog;

// Library internals (kotlin-reflect's built-in override descriptor check, gms-ads provider/pool/lock members, a settings provider and an instantiator) that R8 merged into SortOptionDefaults, split off unchanged; left out of the build (ads' cm0/di1/mo/vi0/zn0, ImageModule, BuiltIns, ListUtils, Settings, SettingsHolder, SettingsProvider, DescriptorNames, DescriptorUtils, Instantiator, InstantiatorContext are absent; the libraries run their own copies).
import app.image.ImageModule;
import com.google.android.gms.internal.ads.cm0;
import com.google.android.gms.internal.ads.di1;
import com.google.android.gms.internal.ads.mo;
import com.google.android.gms.internal.ads.vi0;
import com.google.android.gms.internal.ads.zn0;
import app.builtins.BuiltIns;
import app.collections.ListUtils;
import app.settings.Settings;
import app.settings.SettingsHolder;
import app.settings.SettingsProvider;
import app.signatures.DescriptorNames;
import zalvomex.DescriptorUtils;
import instantiator.Instantiator;
import instantiator.InstantiatorContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

    public static final di1 lock = new di1();
    /**
     * A shared zero-length array.
     */
    public static final byte[] emptyBytes = new byte[0];

  /**
   * Requires the name to be in DescriptorNames.names. Otherwise it is a built-in member that
   * overrides, directly or through its override chain, a relevant descriptor.
   */
  public static final boolean isRelevantDescriptor(CallableMemberDescriptor descriptor) {
      DescriptorNames instance = DescriptorNames.INSTANCE;
      if (!DescriptorNames.names.contains(descriptor.getName())) {
         return false;
      }
      if (!ListUtils.contains(DescriptorNames.fqNames, DescriptorUtils.fqNameOf(descriptor))
              || !descriptor.g().isEmpty()) {
         // Otherwise only a built-in member overriding a relevant descriptor counts
         if (!BuiltIns.isBuiltInMember(descriptor)) {
            return false;
         }
         Collection overridden = descriptor.getOverriddenDescriptors();
         // A built-in member with no overridden descriptors never counts.
         if (overridden.isEmpty()) {
            return false;
         }
         Iterator iterator = overridden.iterator();
         CallableMemberDescriptor it;
         do {
            if (!iterator.hasNext()) {
               return false;
            }
            // Recurses through each overridden descriptor; the first relevant one ends the search
            // with true.
            it = (CallableMemberDescriptor) iterator.next();
         } while (!isRelevantDescriptor(it));
      }
      return true;
   }

    @Override
    public Object zza_4() {
        Settings defaultSettings = SettingsHolder.defaultSettings;
        return ImageModule.INSTANCE.zza_4().load();
    }

    /**
     * The context argument is ignored.
     */
    public SortOptionDefaults(InstantiatorContext instantiatorContext){

    }

    @Override
    public mo zza_2() {
        // Always returns null.
        return null;
    }

    @Override
    public Object create() {
        // A fresh TreeMap on each call; keys are kept in sorted order.
        return new TreeMap<>();
    }

    @Override
    public void recycle(Object value) {
        ((cm0) value).k();
    }
