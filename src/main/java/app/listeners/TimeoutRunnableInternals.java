package app.listeners;

// Library internals (firebase-messaging's WithinAppServiceConnection.BindRequest wake-lock timeout) that R8 merged into TimeoutRunnable, split off unchanged; left out of the build (BindRequest, its intent and finish() are package-private in the served firebase-messaging 24.1.0 jar).

import android.util.Log;

import java.util.Objects;

// TimeoutRunnable.run:
            case 0 -> {
                AppServiceConnection.BindRequest serviceRequest = (AppServiceConnection.BindRequest) target;
                Objects.requireNonNull(serviceRequest);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceRequest.intent.getAction() + " Releasing WakeLock.");
                // The request is finished even though the intent may still be in progress.
                serviceRequest.finish();
            }
