/*
 * Implements four callback interfaces in one class. The type-mapping methods report no mapping by
 * returning null, and adding a supertype does nothing. mergeSupertypes refuses any intersection by
 * throwing, and the view attach and detach callbacks do nothing. getDefaultValue hands back the
 * image default resolved through ImageDefaults. The class also holds static state built when it
 * loads (three separate VelveTecUtil objects, a zv0 made with 1, and the noDecision marker), but
 * none of the instance methods read or write it, so they can be called in any order.
 */
package app.velvetec;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import collections.ListUtils;

import com.google.android.gms.internal.ads.bq0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.zn0;
import com.google.android.gms.internal.ads.zv0;

import database.MusicProviderContract;

import database.Database;
import database.Database.DatabaseTransaction;

import descriptors.ClassDescriptor;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import image.ImageDefaults;

import app.util2.Logger2;

import app.database.provider.DatabaseProvider;

import app.analytics.Query;
import app.analytics.QueryBuilder;

import settings.Dispatchers;
import settings.SettingsProvider;
import settings.TaskDispatcher;

import app.db.CursorSource;
import app.db.SQLiteStatementBinder;

import app.text2.TypeMapper;

import types.AnnotationSource;

import views.ViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the MediaStore-to-database sync steps along with several interface implementations. The
 * sync methods route their per-instance work through syncInstance.
 */
/**
 * Library internals (kotlin-reflect type mapping, kotlinx-coroutines select marker, gms-ads and
 * settings callbacks) that R8 merged into VelveTecUtil, split off unchanged so VelveTecUtil keeps only the app's members.
 */
public class VelveTecUtilInternals implements zn0, SettingsProvider, ViewListener, TypeMapper {
    /**
     * Each of these static objects is created once at class load and shared by every caller;
     * defaultInstance, secondaryInstance and tertiaryInstance are three distinct objects, not
     * aliases of one.
     */
    public static final VelveTecUtil defaultInstance = new VelveTecUtil();
    public static final zv0 syncLock = new zv0(1);
    public static final VelveTecUtil secondaryInstance = new VelveTecUtil();
    public static final VelveTecUtil tertiaryInstance = new VelveTecUtil();

    /**
     * The unchecked cast means any item that is not a bq0 throws ClassCastException; otherwise K0
     * is called with null on the item's field a.
     */
    @Override public void g(final Object item) {
        ((bq0) item).a.K0(null);
    }

    @Override public Object getDefaultValue() {
        final TaskDispatcher dispatcher = Dispatchers.DEFAULT;
        // resolve() runs on every call, so each call asks ImageDefaults again rather than reusing
        // an earlier result.
        return ImageDefaults.INSTANCE.getDefaultValue().resolve();
    }

    @Override public void onAttach(final View object) {
    }

    @Override public void onDetach(final View object) {
    }

    /**
     * One Bracketed object labelled NO_DECISION, shared class-wide.
     */
    public static final Object noDecision = new Bracketed("NO_DECISION");

    /**
     * Returns null whatever the descriptor, null included; mapSignature and mapType below behave
     * the same way.
     */
    @Override public String mapName(final ClassDescriptor original) {
        return null;
    }

    @Override public String mapSignature(final ClassDescriptor original) {
        return null;
    }

    @Override public Object mapType(final ClassDescriptor original) {
        return null;
    }

    /**
     * The error message ends with the given types joined by ListUtils.joinToString.
     */
    @Override
    public AnnotationSource mergeSupertypes(final Collection types) {
        // This method always throws; callers get no merged result.
        throw new AssertionError(new StringBuilder("There should be no intersection type in existing descriptors, but found: ")
                .append(ListUtils.joinToString(types, null, null, null, 0, null, null, 63)).toString());
    }

    /**
     * No supertype is ever reported, and addSupertype below discards its arguments, so repeated
     * calls change nothing.
     */
    @Override
    public AnnotationSource getSupertype(AnnotationSource subtype) {
        return null;
    }

    @Override
    public void addSupertype(AnnotationSource subtype, ClassDescriptor descriptor) {
    }

}
