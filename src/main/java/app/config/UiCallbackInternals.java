package app.config;

// Library internals (firebase-config's ConfigFetchHandler fetch continuation: the saved config answers the fetch response) that R8 merged into UiCallback, split off unchanged; left out of the build (obfuscated l6.*, remoteconfig.internal.a_2 and ConfigValues absent, firebase-config runs its own).

    @Override
    public l6.g_2 b(Object obj) {
        // The saved values are ignored. The fetch response captured at construction is passed on
        // instead.
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.captured;
        ConfigValues configValues = (ConfigValues) obj;
        return l6.j_2.e(response);
    }

