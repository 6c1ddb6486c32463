package app.listeners;

// Library internals (firebase-config's FirebaseRemoteConfig.activate compare-and-put continuation) that R8 merged into MediaDeleteCallback, split off unchanged; left out of the build (FirebaseRemoteConfig.activatedConfigsCache, its executor, processActivatePutTask and ConfigContainer.fetchTime are private in the served firebase-config 21.5.0 jar).

import java.util.Objects;

// MediaDeleteCallback's Continuation (l6.a_2):
    /**
     * Yields FALSE when the activated task failed or has no result, or when the last fetch
     * succeeded with an equal c. Otherwise featureConfig is stored and the chain continues on
     * executor b.
     */
    @Override
    public Object d(l6.g_2 task) {
        a9.c_2 this$0 = (a9.c_2) owner;
        l6.g_2 activatedRemoteConfig = (l6.g_2) state;
        l6.g_2 lastFetchTask = (l6.g_2) extra;
        Objects.requireNonNull(this$0);
        if (activatedRemoteConfig.p() && activatedRemoteConfig.l() != null) {
            final b9.f_2 featureConfig = ((b9.f_2) activatedRemoteConfig.l());
            if (lastFetchTask.p()) {
                b9.f_2 lastFetchedFeatureConfig = ((b9.f_2) lastFetchTask.l());
                // Nothing to store when both configs carry the same value.
                if (lastFetchedFeatureConfig != null && featureConfig.c.equals(lastFetchedFeatureConfig.c)) {
                    return l6.j_2.e(Boolean.FALSE);
                }
            }
            return this$0.d.c(featureConfig).g(this$0.b, new a9.b_2(this$0, 0));
        }
        return l6.j_2.e(Boolean.FALSE);
    }
