/*
 * Saves playlists to files of track paths and reads those files back. backup takes its items from
 * mergeBackupItems, which builds on queryPlaylists and, for automatic backups, also on the
 * previous automatic backup. It writes one paths file per playlist named by convertName's Base64
 * form, an index.backup listing those names in order, and an info JSON holding the counts.
 * readLines reads a paths file, readBackupInfo parses the info file, and
 * BackupStorage.getBackupDir locates the manual or automatic directory.
 */
package app.backup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.BackupInfo;
import dev.android.player.framework.data.model.BackupItemInfo;
import dev.android.player.framework.data.model.PlayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.database.provider.DatabaseProvider;
import java.nio.charset.StandardCharsets;
import mapper.PathMapper;
import app.analytics.QueryBuilder;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util2.AppLogger;
import app.util2.BackupStorage;

public class PlaylistBackup {
    /**
     * The new backup is built in a TEMP sibling of the backup directory and swapped in only at the
     * end. A failure writing a playlist file, the index or the info file ends the backup with
     * false and leaves the previous backup in place.
     */
    public static boolean backup(Context context, boolean manual) {
        AppLogger.logEvent("BackupPlaylist", manual ? "手动备份/开始备份" : "自动备份/开始备份");
        boolean success = false;
        try {
            File externalDir = BackupStorage.getBackupDir(context, manual);
            // TEMP sits beside the backup directory rather than inside it, so it can later take
            // the backup directory's name.
            File tempDir = new File(externalDir.getParent(), "TEMP");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // Distinct paths across all playlists: a track in two playlists counts once, e.g. A
            // [x, y] and B [y, z] give 2 playlists and 3 paths.
            Set<String> allPaths = new HashSet<>();
            List<BackupItemInfo> backupItemList = mergeBackupItems(context, manual);
            try (FileWriter indexFileWriter = new FileWriter(new File(tempDir, "index.backup"))) {
                for (BackupItemInfo item : backupItemList) {
                    String fileName = item.name;
                    // The Base64 name is both the index line and the playlist's file name, e.g.
                    // "Rock" is written as Um9jaw==.
                    fileName = convertName(fileName, false);
                    indexFileWriter.append(fileName).append("\n");
                    File backupFile = new File(tempDir, fileName);
                    allPaths.addAll(item.paths);
                    List<String> paths = item.paths;
                    try (FileWriter fileWriter = new FileWriter(backupFile)) {
                        for (String path : paths) {
                            fileWriter.append(path).append("\n");
                        }
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown so the outer handler stops the backup before info is written or
                        // any directory is renamed.
                        throw e;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            BackupInfo info = new BackupInfo(System.currentTimeMillis(), backupItemList.size(), allPaths.size(), manual);
            JSONObject infoObject = new JSONObject(info.toJson());
            try (FileWriter infoFileWriter = new FileWriter(new File(tempDir, "info"))) {
                infoFileWriter.append(infoObject.toString());
                infoFileWriter.flush();
                infoFileWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            // Keep the previous backup as *_old and move the new one in its place
            BackupStorage.renameFile(externalDir, externalDir.getName() + "_old");
            // externalDir still holds its original path after the first rename, so getName()
            // yields the original name for TEMP to take.
            BackupStorage.renameFile(tempDir, externalDir.getName());
            success = true;
            AppLogger.logEvent("BackupPlaylist", manual ? "手动备份/备份成功" : "自动备份/备份成功");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logEvent("BackupPlaylist", manual ? "手动备份/备份失败" : "自动备份/备份失败");
        }
        return success;
    }

    /**
     * Builds the items to back up. With true it returns queryPlaylists unchanged; with false it
     * also reads the automatic backup from disk and merges the two by playlist name.
     */
    public static List<BackupItemInfo> mergeBackupItems(Context context, boolean jsForceUpdate) {
        if (jsForceUpdate) {
            return queryPlaylists(context);
        }
        List<BackupItemInfo> backupItemList = queryPlaylists(context);
        List<BackupItemInfo> existBackupItemList = new ArrayList<>();
        try {
            // jsForceUpdate is false here, so this reads the automatic backup directory; a missing
            // or unreadable index is caught below and the merge then uses the current playlists
            // alone.
            File backupDir = BackupStorage.getBackupDir(context, jsForceUpdate);
            File indexFile = new File(backupDir, "index.backup");
            try (BufferedReader indexReader = new BufferedReader(new FileReader(indexFile))) {
                while (true) {
                    String indexName = indexReader.readLine();
                    if (indexName == null) {
                        break;
                    }
                    File indexPathsFile = new File(backupDir, indexName);
                    // getName keeps the last path segment; URL-safe Base64 contains no slash, so
                    // this equals the index line before decoding.
                    indexName = indexPathsFile.getName();
                    indexName = convertName(indexName, true);
                    List<String> indexPathList = readLines(indexPathsFile);
                    existBackupItemList.add(new BackupItemInfo(indexName, indexPathList));
                }
                indexReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<BackupItemInfo> result = new ArrayList<>();
        Map<String, List<String>> nameToPathMap = new LinkedHashMap<>();

        // Current playlists go in first, so they lead the order; a later playlist whose name is
        // already present replaces the earlier one's paths.
        for (BackupItemInfo item : backupItemList) {
            nameToPathMap.put(item.name, item.paths);
        }

        for (BackupItemInfo existingItem : existBackupItemList) {
            // For a name in both lists the old paths are appended to the current ones; names found
            // only in the old backup are added at the end, so they stay in the new backup.
            if (nameToPathMap.containsKey(existingItem.name)) {
                List<String> existingPathList = nameToPathMap.get(existingItem.name);
                if (existingPathList != null) {
                    existingPathList.addAll(existingItem.paths);
                }
                continue;
            }
            nameToPathMap.put(existingItem.name, existingItem.paths);
        }
        for (Map.Entry<String, List<String>> entry : nameToPathMap.entrySet()) {
            BackupItemInfo backupItem = new BackupItemInfo(entry.getKey(), entry.getValue());
            // LinkedHashSet drops repeated paths while keeping first-seen order: current [a, b]
            // plus old [b, c] becomes [a, b, c].
            List<String> list = new ArrayList<>(new LinkedHashSet<>(backupItem.paths));
            backupItem.paths = list;
            result.add(backupItem);
        }

        return result;
    }

    /**
     * Blocks the calling thread on each database read.
     */
    public static List<BackupItemInfo> queryPlaylists(Context context) {
        List<BackupItemInfo> backupList = new ArrayList<>();
        Intrinsics.checkNotNullParameter(context, "context");
        // The empty default is used only if the source completes without emitting; if nothing
        // arrives within 3 seconds, timeout signals an error and blockingFirst throws, which makes
        // backup return false.
        List<PlayList> allPlaylists = bw0.j(context).timeout(3, TimeUnit.SECONDS, Schedulers.io()).blockingFirst(Collections.emptyList());
        for (PlayList playList : allPlaylists) {
            long id = playList.id;
            QueryBuilder queryBuilder = new QueryBuilder("playlist_music");
            queryBuilder.columns = new String[]{"_data"};
            Long[] selectionArgs = {id};
            queryBuilder.selection = "playlist_id=?";
            queryBuilder.selectionArgs = selectionArgs;
            // One query per playlist reads the _data column of its playlist_music rows, mapped by
            // PathMapper; its 1-second timeout fails the same way as the playlist query.
            List<String> playListPaths = DatabaseProvider.getDatabase(context).createQuery("playlist_music",
                    queryBuilder.build()).
                    mapToList(PathMapper.INSTANCE).
                    timeout(1, TimeUnit.SECONDS, Schedulers.io()).blockingFirst(Collections.emptyList());
            BackupItemInfo item = new BackupItemInfo(playList.name, playListPaths);
            backupList.add(item);
        }
        return backupList;
    }

    /**
     * Encodes a playlist name to a URL-safe Base64 file name, or decodes such a file name back.
     */
    public static String convertName(String name, boolean decode) {

        if (decode) {
            name = new String(Base64.decode(name, Base64.URL_SAFE), StandardCharsets.UTF_8);
        } else {
            // URL_SAFE uses - and _ in place of + and /, keeping slashes out of file names;
            // without NO_WRAP the encoder inserts newlines, which are stripped here.
            name = Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE).replaceAll("\\n", "");
        }
        return name;
    }


    /**
     * Reads the file line by line; on a read error the lines read so far are returned.
     */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        try (FileReader input = new FileReader(file);
             BufferedReader reader = new BufferedReader(input)) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Returns null when the info file is missing, empty or unreadable, including when getBackupDir
     * throws; otherwise the parsed BackupInfo.
     */
    public static BackupInfo readBackupInfo(Context context, boolean manual) {
        StringBuilder builder = new StringBuilder();
        try {
            File backupDir = BackupStorage.getBackupDir(context, manual);
            File infoFile = new File(backupDir, "info");
            if (infoFile.exists()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(infoFile))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which suits the single-line JSON
                        // that backup writes.
                        builder.append(line);
                    }
                    reader.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return BackupInfo.fromJson(json);
    }
}
