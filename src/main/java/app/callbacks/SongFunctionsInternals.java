package app.callbacks;

// Library internals (firebase-common's target-SDK version extractor for LibraryVersionComponent) that R8 merged into SongFunctions, split off unchanged; left out of the build (its interface provider.Provider.NameProvider is absent; firebase-common 21.0.0 runs its own copy).
import android.content.pm.ApplicationInfo;
import provider.Provider;

    @Override // Provider.NameProvider
    public String getTargetSdkVersion(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns an empty string when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
