package dev.android.player.framework.data.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** One "incexc" row: a folder path and whether it is excluded (0) or an included music path (1). */
public class IncludeExcludeItem {
    public static final int TYPE_EXCLUDE = 0;
    public static final int TYPE_INCLUDE = 1;

    @IntDef({TYPE_EXCLUDE, TYPE_INCLUDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public long id;
    public String path;
    @Type
    public int type;

    public String getPath() {
        return path;
    }
}
