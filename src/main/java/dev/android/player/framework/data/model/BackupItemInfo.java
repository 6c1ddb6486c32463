package dev.android.player.framework.data.model;

import java.util.List;

/** One playlist in a backup: its name and song paths. */
public class BackupItemInfo {
    public String name;
    public List<String> paths;

    public BackupItemInfo(String name, List<String> paths) {
        this.name = name;
        this.paths = paths;
    }
}
