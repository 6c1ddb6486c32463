package dev.android.player.framework.data.model;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One entry of the file browser: a directory with its children, or an audio file with its song. */
public class FileExplorer {
    public final String path;
    public final String name;
    public final long size;
    public final boolean isDirectory;
    public final boolean isSdcard;
    public final boolean isRoot;
    public boolean isLoaded;
    public Song audio;
    public List<File> subFiles;
    public int childDirCount;

    public FileExplorer(File file, boolean isSdcard, boolean isRoot) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.size = file.length();
        this.isDirectory = file.isDirectory();
        this.isSdcard = isSdcard;
        this.isRoot = isRoot;
    }

    /** Lists the children that pass the filter and counts the directories among them. */
    public void onLoadChildFile(FileFilter filter) {
        File[] files = new File(path).listFiles(filter);
        subFiles = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        int dirs = 0;
        for (File child : subFiles) {
            if (child.isDirectory()) {
                dirs++;
            }
        }
        childDirCount = dirs;
    }
}
