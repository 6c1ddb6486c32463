package app.config;

// Library internals (firebase-config's ConfigStorageClient file read, its Callable case 0) that R8 merged into TaskCallable, split off unchanged; left out of the build (ConfigStorage/ConfigValues are absent: the served firebase-config 21.5.0's ConfigContainer.copyOf(JSONObject) is package-private).
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import org.json.JSONException;
import org.json.JSONObject;

            case 0:
                ConfigStorage configStorage = (ConfigStorage) this.captured;
                // Holds the storage object's monitor, the same one FileWriteCallable takes, so a
                // read never overlaps a write to the same file.
                synchronized (configStorage) {
                    FileInputStream fileInputStream = null;
                    try {
                        // A missing or malformed file yields null.
                        try {
                            fileInputStream = configStorage.context.openFileInput(configStorage.name);
                            int available = fileInputStream.available();
                            byte[] bytes = new byte[available];
                            fileInputStream.read(bytes, 0, available);
                            return ConfigValues.fromJson(new JSONObject(new String(bytes, "UTF-8")));
                        } catch (JSONException | FileNotFoundException ignored) {
                            return null;
                        }
                    } finally {
                        // Runs on every path, including the null returns. Any IOException other
                        // than a missing file still reaches the caller.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
