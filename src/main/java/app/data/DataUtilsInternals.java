/*
 * Static helpers from several libraries gathered on one class. They cover byte xor and
 * concatenation, progression bounds, socket-backed sinks and sources, Kotlin type unwrapping,
 * reads of an offline-signal SQLite database, proxy creation and continuation naming. The methods
 * share no mutable state. The SQLite readers all go through queryStatistic and close each cursor
 * they open, and the xor helpers check bounds before touching any array.
 */
package app.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import b0.b_2;

import app.velvetec.DispatchedContinuation;

import bk.BufferedSink;
import bk.BufferedSource;
import bk.InputStreamSource;
import bk.OutputStreamSink;
import bk.RealBufferedSink;
import bk.RealBufferedSource;
import bk.Sink;
import bk.SocketAsyncTimeout;
import bk.Source;
import bk.c_2;
import bk.d_2;
import bk.o_2;

import app.image.fa_2;

import com.google.android.gms.internal.ads.bk_2;
import com.google.android.gms.internal.ads.dy;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.m30;
import com.google.android.gms.internal.ads.rr0;
import com.google.android.gms.internal.ads.s32;
import com.google.android.gms.internal.ads.t32;
import com.google.android.gms.internal.ads.zzgkx;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import h6.u0_2;
import h6.v0;
import h6.w0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import types.FlexibleType;
import types.KotlinType;
import types.SimpleType;
import types.UnwrappedType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

import org.json.JSONObject;

import ug.n_2;

/**
 * Besides the static helpers, the class implements two interface methods, a and zza_4. INSTANCE
 * and DEFAULT are two separate instances.
 */
public class DataUtilsInternals implements dy, u0_2 {
    public static final rr0 sharedPool = new rr0(1);
    /**
     * newProxy uses INSTANCE only to reach this class's class loader.
     */
    public static final DataUtilsInternals INSTANCE = new DataUtilsInternals();
    public static final Iterator EMPTY_ITERATOR = new s32();
    public static final Iterable EMPTY_ITERABLE = new t32();
    public static final DataUtilsInternals DEFAULT = new DataUtilsInternals();

    /**
     * Each call wraps the sink in a new RealBufferedSink; the given sink is what receives the
     * bytes.
     */
    public static final BufferedSink buffer(Sink buffer) {
        Intrinsics.checkNotNullParameter(buffer, "$this$buffer");
        return new RealBufferedSink(buffer);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return new RealBufferedSource(source);
    }

    @Override
    public Object a(JSONObject object) {
        return new m30(object);
    }

    /**
     * The arrays must be equal in length; the work is then done by xorBytes from offset 0 of both.
     * For example, {1,2} xor {3,3} gives {2,1}.
     */
    public static final byte[] xor(byte[] x, byte[] y) {
        if (x.length == y.length) {
            return xorBytes(x, 0, y, 0, x.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    /**
     * Finds the last value reached from start by step without passing end. For a positive step,
     * start=1, end=9, step=3 gives positiveModulo(9,3)=0 and positiveModulo(1,3)=1. The difference
     * -1 becomes 2, so the result is 9-2=7, the last of 1,4,7. When start is already at or past
     * end, end itself is returned.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            return end - positiveModulo(positiveModulo(end, step) - positiveModulo(start, step), step);
        }
        // Once step > 0 has failed, this test can only pass for a zero step.
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        // A negative step mirrors the positive case using its size. For start=10, end=2, step=-3,
        // the remainders 1 and 2 give a difference of -1, which becomes 2, so the result is 4, the
        // last of 10,7,4.
        int i = -step;
        return end + positiveModulo(positiveModulo(start, i) - positiveModulo(end, i), i);
    }

    public static final boolean isGetsocknameFailure(AssertionError assertionError) {
        Logger logger = o_2.a;
        // True only when the error has a cause and its message passes the n_2.Y check against
        // "getsockname failed"; every other AssertionError gives false.
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            boolean z = false;
            if (message != null && n_2.Y(message, "getsockname failed", false, 2)) {
                z = true;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    public static final SimpleType getFirstDelegate(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        // A flexible type yields its A field, a simple type is its own result, and any other
        // unwrapped kind throws NoWhenBranchMatchedException.
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).A;
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns a sink that writes to the given socket's output stream.
     */
    public static final Sink openSink(Socket openSink) throws IOException {
        Logger logger = o_2.a;
        // One SocketAsyncTimeout is shared by the outer c_2 and the inner OutputStreamSink
        // wrapping the socket's output stream.
        SocketAsyncTimeout timeout = new SocketAsyncTimeout(openSink);
        OutputStream outputStream = openSink.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        return new c_2(timeout, new OutputStreamSink(outputStream, timeout));
    }

    public static final Source openSource(Socket openSource) throws IOException {
        Logger logger = o_2.a;
        // Mirrors openSink: one SocketAsyncTimeout is shared by d_2 and the InputStreamSource over
        // the socket's input stream.
        SocketAsyncTimeout timeout = new SocketAsyncTimeout(openSource);
        InputStream inputStream = openSource.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        return new d_2(timeout, new InputStreamSource(inputStream, timeout));
    }

    public static final SimpleType getSecondDelegate(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        // Same dispatch as getFirstDelegate, except that a flexible type yields its B field.
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).B;
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object zza_4() {
        v0 v0Var = w0_2.b;
        return (int) fa_2.A.zza_4().zze();
    }

    /**
     * Statistic 0 selects failed_requests, 1 selects total_requests, and any other value selects
     * last_successful_request_time. The returned cursor holds the value column of matching rows
     * and must be closed by the caller.
     */
    public static Cursor queryStatistic(SQLiteDatabase db, int i) {
        String[] strArr = new String[1];
        if (i != 0) {
            if (i != 1) {
                strArr[0] = "last_successful_request_time";
            } else {
                strArr[0] = "total_requests";
            }
        } else {
            strArr[0] = "failed_requests";
        }
        return db.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", strArr, null, null, null);
    }

    public static int queryIntStatistic(SQLiteDatabase db, int i) {
        int i2 = 0;
        Cursor queryStatistic = queryStatistic(db, i);
        // Reads only the first matching row; a missing statistic reads as 0. The cursor is closed
        // on both paths.
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            i2 = queryStatistic.getInt(queryStatistic.getColumnIndexOrThrow("value"));
        }
        queryStatistic.close();
        return i2;
    }

    public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int i) {
        // The check runs before any byte moves, so a failure leaves every buffer position
        // unchanged. On success, the positions of all three buffers advance by i, and i=0 does
        // nothing.
        if (i < 0 || x.remaining() < i || y.remaining() < i || output.remaining() < i) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i2 = 0; i2 < i; i2++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    public static long queryLastSuccessfulRequestTime(SQLiteDatabase db) {
        long j = 0;
        // Statistic 2 falls to last_successful_request_time in queryStatistic; a missing row gives
        // 0.
        Cursor queryStatistic = queryStatistic(db, 2);
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            j = queryStatistic.getLong(queryStatistic.getColumnIndexOrThrow("value"));
        }
        queryStatistic.close();
        return j;
    }

    public static byte[] concatenate(byte[]... chunks) throws GeneralSecurityException {
        int i = 0;
        for (byte[] bArr : chunks) {
            int length = bArr.length;
            // The check is written as a subtraction so the running total can never overflow.
            // Lengths adding past Integer.MAX_VALUE throw GeneralSecurityException instead of
            // wrapping negative.
            if (i > Integer.MAX_VALUE - length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i += length;
        }
        // The second pass copies each chunk in order; chunks of 3 and 2 bytes give a 5-byte array,
        // and no chunks give an empty one.
        byte[] bArr2 = new byte[i];
        int i2 = 0;
        for (byte[] bArr3 : chunks) {
            int length2 = bArr3.length;
            System.arraycopy(bArr3, 0, bArr2, i2, length2);
            i2 += length2;
        }
        return bArr2;
    }

    public static ArrayList readOfflineSignals(SQLiteDatabase db) {
        ArrayList arrayList = new ArrayList();
        Cursor query = db.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (query.moveToNext()) {
            byte[] blob = query.getBlob(query.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                // Each row's blob is parsed by bk_2.F. A row that throws zzgkx is logged and
                // skipped, so one bad row does not stop the rest from loading.
                arrayList.add(bk_2.F(blob));
            } catch (zzgkx e) {
                v4.e1_2.g("Unable to deserialize proto from offline signals database:");
                v4.e1_2.g(e.getMessage());
            }
        }
        query.close();
        return arrayList;
    }

    public static final byte[] xorBytes(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
        // The bounds test is also written as a subtraction. With x of length 4 and xOffset 1,
        // length 3 passes (4-3 is not below 1), but length 4 throws (0 < 1).
        if (x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            bArr[i] = (byte) (x[xOffset + i] ^ y[yOffset + i]);
        }
        return bArr;
    }

    public static final FlexibleType asRealSource(KotlinType type) {
        // There is no type check: an unwrapped type that is not flexible throws
        // ClassCastException.
        return (FlexibleType) type.unwrap();
    }

    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        // A null handler yields null instead of a proxy. Otherwise the proxy implements only cls
        // and is defined in this class's loader.
        if (invocationHandler == null) {
            return null;
        }
        DataUtilsInternals dataUtils = INSTANCE;
        return cls.cast(Proxy.newProxyInstance(dataUtils.getClass().getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static final void checkToIndex(int i, int i2) {
        // Only a toIndex strictly above size throws, so toIndex equal to size passes.
        if (i > i2) {
            throw new IndexOutOfBoundsException(p.a_2.a("toIndex (", i, ") is greater than size (", i2, ")."));
        }
    }

    public static final String identityHex(Object o) {
        // Uses the identity hash, so an overridden hashCode in o does not change the result.
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static final String simpleClassName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static final boolean isTypedDelegate(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return type.unwrap() instanceof FlexibleType;
    }

    public static final int positiveModulo(int value, int i) {
        // Java's % keeps the sign of value, so a negative remainder is moved up by i. For example,
        // -1 % 3 is -1, which becomes 2. The divisor must be positive; zero throws
        // ArithmeticException.
        int i2 = value % i;
        return i2 < 0 ? i2 + i : i2;
    }

    public static final String toStringSafe(app.context.Continuation continuation) {
        Object constructor_impl;
        // A DispatchedContinuation supplies its own text. Any other continuation gets its toString
        // joined by "@" to its identity hex.
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        try {
            constructor_impl = Result.constructor_impl(continuation + "@" + identityHex(continuation));
        } catch (Throwable th) {
            constructor_impl = Result.constructor_impl(b_2.c(th));
        }
        // If building that text threw, for example from the continuation's own toString, the class
        // name takes its place before "@".
        if (Result.exceptionOrNull_impl(constructor_impl) != null) {
            constructor_impl = continuation.getClass().getName() + "@" + identityHex(continuation);
        }
        return (String) constructor_impl;
    }

    /**
     * Maps 0, 1, 2 and 4 to 1, 2, 3 and 5; every other value to 0.
     */
    public static int mapCode(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        return 0;
                    }
                    return 5;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }
}
