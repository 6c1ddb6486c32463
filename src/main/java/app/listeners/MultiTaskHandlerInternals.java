package app.listeners;

// Library internals (firebase-messaging's GmsRpc/RegistrationRpc response continuation: reads registration_id, unregistered or error from the reply Bundle) that R8 merged into MultiTaskHandler, split off unchanged; left out of the build (RegistrationRpc is absent; tasks.Continuation/Task are renamed GMS Tasks types).

import android.os.Bundle;

import java.io.IOException;
import java.util.Objects;

import tasks.Continuation;
import tasks.Task;

// MultiTaskHandler's Continuation:
    @Override
    public Object then(Task task) {
        try {
            // The target is only checked for null here.
            Objects.requireNonNull((RegistrationRpc) this.target);
            // A failed task rethrows its IOException from getResult.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // registration_id is checked first, then unregistered, and either value becomes the
            // result.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // The error value RST is mapped to INSTANCE_ID_RESET; any other error text
                    // becomes the exception message.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string2 != null) {
                        throw new IOException(string2);
                    }
                    // A bundle with none of the three keys is logged and then treated as
                    // SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable error) {
            // Lets the checked IOException leave then() without being declared.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
