package app.tasks;

// Library internals (firebase-config's FirebaseRemoteConfig.setConfigSettingsAsync lambda) that R8 merged into DispatchCallable, split off unchanged; left out of the build (FirebaseRemoteConfig.frcMetadata and ConfigMetadataClient.frcMetadata/frcInfoLock are private in the served firebase-config 21.5.0 jar; c_2, b_2 here).

import app.tasks.c_2;

            case 0:
                com.google.firebase.remoteconfig.internal.b_2 metadataClient = ((c_2) first).h;
                FetchSettings settings = (FetchSettings) second;
                // Both settings are written while holding metadataClient.b. commit() is
                // synchronous, so both values are stored before this branch returns null.
                synchronized (metadataClient.b) {
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
                }
                return null;
