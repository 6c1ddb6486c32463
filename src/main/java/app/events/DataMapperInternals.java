/*
 * Kind 0 concatenates the first-column blobs of every cursor row, in row order, into one byte
 * array. getInstallerSource maps the app's recorded installer package through
 * FirebaseCommonRegistrar.a, falling back to an empty string.
 */
package app.events;
// Library internals (datatransport's SQLiteEventStore blob-join lambda and firebase-common's installer-source version extractor) that R8 merged into DataMapper, split off unchanged; left out of the build (SQLiteEventStore is package-private in the served jar; FirebaseCommonRegistrar's extractor is private).
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import com.google.firebase.FirebaseCommonRegistrar;
import transport.Lock2;
import versions.Provider;

final class DataMapperInternals implements LogEventStore.Callback, Provider.NameProvider {
    public Object apply(Object o) {
        switch (kind){

            case 0:

                Cursor cursor = (Cursor) o;
                Lock2 lock = LogEventStore.LOCK;
                // Sizes are summed in the first pass so the merged array can be allocated once at
                // its exact length.
                int totalLength = 0;
                ArrayList arrayList = new ArrayList();

                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);

                    arrayList.add(blob);
                    totalLength += blob.length;
                }

                byte[] merged = new byte[totalLength];
                int offset = 0;

                // Each chunk is copied at the running offset, so chunks of 3 and 5 bytes land at
                // offsets 0 and 3 in an 8-byte result.
                for (int i = 0; i < arrayList.size(); i = i + 1) {
                    byte[] chunk = (byte[]) arrayList.get(i);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }

                return merged;

        }
    }

    @Override
    public String getInstallerSource(Object obj) {
        String installerSource;
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The package manager returns null when it records no installer, for example for an app
        // installed over adb.
        if (installerPackageName != null) {
            installerSource = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            installerSource = "";
        }
        return installerSource;
    }

}
