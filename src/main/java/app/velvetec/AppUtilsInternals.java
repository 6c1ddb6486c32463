/*
 * Gathers unrelated static helpers into one class: rewrites of a type tree that walk each
 * constructor parameter and its matching argument, a UTF-8 validity scan, CPU architecture
 * detection from the first bundled native library with a fallback to the Build ABI fields,
 * argument and index checks that build their error messages, byte escaping, deep Bundle
 * comparison, MIME prefix tests, and card background updates. The UTF-8 path runs from isValidUtf8
 * to scanUtf8, which hands an incomplete final sequence to decodeTrailingBytes and from there to
 * encodeTwoBytes or encodeThreeBytes. detectCpuArch reports its diagnostics through
 * logArchitectureInfo, and the index checks share badPositionIndex for their messages. The
 * instance methods all reach the drawable through getCardBackground, and the public static fields
 * are the only shared state.
 */
package app.velvetec;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;
import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.ads.bq0;
import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.uq1;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.xg1;
import com.google.android.gms.internal.ads.zn0;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.internal.ads.zzgjf;

import dev.android.player.framework.data.model.PlayList;

import app.data.DataUtils;

import util.disposable.DisposableMap;
import widget.AdSize;
import widget.AdSizeLarge;
import widget.AdSizeSmall;
import widget.Widget4x2;
import widget.Widget4x4;
import widget.info.WidgetInfo;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import types.a0_2;
import types.b1_2;
import types.e1_2;
import types.g0_2;
import types.k0_2;
import types.q0_2;
import types.t0_2;
import types.v0;
import types.z;
import types.z0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import xe.n0_2;

/**
 * Library internals (kotlin-reflect, gms-ads, cardview, protobuf, Guava, ExoPlayer helpers) that R8
 * merged into AppUtils, split off unchanged so AppUtils keeps only the app's members.
 */
public class AppUtilsInternals implements zn0, q.b_2 {
    /**
     * Starts at -1 and is public and non-final, so any class can change it.
     */
    public static int state = -1;
    public static final StateMarker CLOSED = new StateMarker("CLOSED");
    public static final mw0 SHARED_ADS_OBJECT = new mw0();
    public static final xg1 SHARED_ADS_VALUE = new xg1(0);

    /**
     * Both intrinsic checks throw on null, so a null argument or a null result from b1_2.j fails
     * here instead of further on.
     */
    public static final z makeNullable2(z type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        z nullableType = b1_2.j(type, true);
        Intrinsics.checkNotNullExpressionValue(nullableType, "makeNullable(this)");
        return nullableType;
    }

    /**
     * Returns 0 for well-formed UTF-8, -1 for malformed input, otherwise the state of an
     * incomplete trailing sequence.
     */
    public static int scanUtf8(byte[] bytes, int index, int limit) {
        // Bytes 0..127 are non-negative when signed, so this loop skips a plain ASCII prefix; if
        // it reaches limit, the whole range is ASCII and 0 is returned.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            // Bytes are signed, so the unsigned value is lead + 256: -32 is 0xE0, -16 is 0xF0, -62
            // is 0xC2, -19 is 0xED, -12 is 0xF4, and -65 is 0xBF, the highest continuation byte.
            int lead = bytes[index];
            if (lead < 0) {
                // Below -32 is a two-byte lead. The length check runs before the range check, so a
                // lone final byte below -32, even a continuation byte such as -128, returns its
                // own signed value as the incomplete state, not -1.
                if (lead < -32) {
                    if (index + 1 >= limit) {
                        return lead;
                    }
                    // Leads -128..-63 (0x80..0xC1) are continuation bytes or overlong two-byte
                    // leads; the following byte must be a continuation byte, at most -65.
                    if (lead < -62 || bytes[index + 1] > -65) {
                        return -1;
                    }
                    index += 2;
                } else if (lead < -16) {
                    // With fewer than two bytes after a three-byte lead, decodeTrailingBytes gets
                    // index + 1, so it sees the lead plus zero or one trailing byte.
                    if (index + 2 >= limit) {
                        return decodeTrailingBytes(bytes, index + 1, limit);
                    }
                    byte second = bytes[index + 1];
                    // Besides the continuation checks, lead -32 (0xE0) needs a second byte of at
                    // least -96 (0xA0) so no overlong form passes, and lead -19 (0xED) needs one
                    // below -96 so the UTF-16 surrogate range is rejected.
                    if (second > -65 || (lead == -32 && second < -96) || (lead == -19 && second >= -96)
                            || bytes[index + 2] > -65) {
                        return -1;
                    }
                    index += 3;
                } else if (index + 3 >= limit) {
                    return decodeTrailingBytes(bytes, index + 1, limit);
                } else {
                    byte second = bytes[index + 1];
                    // Tests the lead and second byte at once: lead << 28 leaves (lead + 16) in the
                    // top bits, and second + 112 is negative exactly when the second byte is below
                    // 0x90. For lead -16 the sum must not be negative, rejecting overlong forms;
                    // for -12 it stays below 2^30 only when second is below 0x90, rejecting code
                    // points above U+10FFFF; for -11 and up the sum reaches 2^30 or wraps
                    // negative, so it always fails.
                    if (second > -65 || (((second + 112) + (lead << 28)) >> 30) != 0
                            || bytes[index + 2] > -65 || bytes[index + 3] > -65) {
                        return -1;
                    }
                    index += 4;
                }
            } else {
                // Only ASCII bytes found after the first non-ASCII byte take this step.
                index++;
            }
        }
        // Reached only when every multi-byte sequence ended inside limit.
        return 0;
    }

    /**
     * The three branches share one rebuild: for a kg.t_2 its A and B fields are rebuilt separately
     * and joined by a0_2.c, a g0_2 is rebuilt alone, and any other N0() result throws
     * NoWhenBranchMatchedException. A constructor with no parameters or a null r() keeps its type
     * unchanged.
     */
    public static final z replaceTypeArguments(z type, z0_2 typeSubstitutor, Map map, Variance variance, Set set) {
        e1_2 result;
        Intrinsics.checkNotNullParameter(variance, "variance");
        e1_2 unwrapped = type.N0();
        if (unwrapped instanceof kg.t_2) {
            kg.t_2 flexibleType = (kg.t_2) unwrapped;
            g0_2 lowerBound = flexibleType.A;
            if (!lowerBound.K0().getParameters().isEmpty() && lowerBound.K0().r() != null) {
                Iterable<n0_2> parameters = lowerBound.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "constructor.parameters");
                ArrayList arguments = new ArrayList(ae.k_2.A(parameters, 10));
                for (n0_2 typeParameter : parameters) {
                    // Each parameter gets the projection ae.o_2.P returns for the original J0()
                    // list and the parameter's i() value; it becomes a new k0_2 of the parameter
                    // instead when the parameter is in set, when P yields null, or when map has no
                    // key equal to the K0() of that projection's type.
                    t0_2 projection = ae.o_2.P(type.J0(), typeParameter.i());
                    boolean excluded = set != null && set.contains(typeParameter);
                    if (excluded || projection == null || !map.containsKey(projection.b().K0())) {
                        projection = new k0_2(typeParameter);
                    }
                    arguments.add(projection);
                }
                // bw0.r builds the bound from the rebuilt list, which holds one entry per
                // constructor parameter in parameter order.
                lowerBound = bw0.r(lowerBound, arguments, null, 2);
            }
            g0_2 upperBound = flexibleType.B;
            if (!upperBound.K0().getParameters().isEmpty() && upperBound.K0().r() != null) {
                Iterable<n0_2> parameters2 = upperBound.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters2, "constructor.parameters");
                ArrayList arguments2 = new ArrayList(ae.k_2.A(parameters2, 10));
                for (n0_2 typeParameter2 : parameters2) {
                    t0_2 projection2 = ae.o_2.P(type.J0(), typeParameter2.i());
                    boolean excluded2 = set != null && set.contains(typeParameter2);
                    if (excluded2 || projection2 == null || !map.containsKey(projection2.b().K0())) {
                        projection2 = new k0_2(typeParameter2);
                    }
                    arguments2.add(projection2);
                }
                upperBound = bw0.r(upperBound, arguments2, null, 2);
            }
            result = a0_2.c(lowerBound, upperBound);
        } else if (unwrapped instanceof g0_2) {
            g0_2 simpleType = (g0_2) unwrapped;
            if (simpleType.K0().getParameters().isEmpty() || simpleType.K0().r() == null) {
                result = simpleType;
            } else {
                Iterable<n0_2> parameters3 = simpleType.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters3, "constructor.parameters");
                ArrayList arguments3 = new ArrayList(ae.k_2.A(parameters3, 10));
                for (n0_2 typeParameter3 : parameters3) {
                    t0_2 projection3 = ae.o_2.P(type.J0(), typeParameter3.i());
                    boolean excluded3 = set != null && set.contains(typeParameter3);
                    if (excluded3 || projection3 == null || !map.containsKey(projection3.b().K0())) {
                        projection3 = new k0_2(typeParameter3);
                    }
                    arguments3.add(projection3);
                }
                result = bw0.r(simpleType, arguments3, null, 2);
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The rebuilt type is passed to d0_2.h with the original unwrapped type, then to
        // typeSubstitutor.i with the caller's variance; a null from the substitution throws at the
        // following check.
        z substituted = typeSubstitutor.i(d0_2.h(result, unwrapped), variance);
        Intrinsics.checkNotNullExpressionValue(substituted, "replaceArgumentsByParame…ubstitute(it, variance) }");
        return substituted;
    }

    /**
     * Same walk as replaceTypeArguments, but every argument becomes a k0_2 of its parameter
     * unconditionally, with no lookup and no substitution.
     */
    public static final z replaceArgumentsWithStars(z type) {
        e1_2 result;
        Intrinsics.checkNotNullParameter(type, "<this>");
        e1_2 unwrapped = type.N0();
        if (unwrapped instanceof kg.t_2) {
            kg.t_2 flexibleType = (kg.t_2) unwrapped;
            g0_2 lowerBound = flexibleType.A;
            if (!lowerBound.K0().getParameters().isEmpty() && lowerBound.K0().r() != null) {
                Iterable<n0_2> parameters = lowerBound.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "constructor.parameters");
                ArrayList arguments = new ArrayList(ae.k_2.A(parameters, 10));
                for (n0_2 typeParameter : parameters) {
                    arguments.add(new k0_2(typeParameter));
                }
                lowerBound = bw0.r(lowerBound, arguments, null, 2);
            }
            g0_2 upperBound = flexibleType.B;
            if (!upperBound.K0().getParameters().isEmpty() && upperBound.K0().r() != null) {
                Iterable<n0_2> parameters2 = upperBound.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters2, "constructor.parameters");
                ArrayList arguments2 = new ArrayList(ae.k_2.A(parameters2, 10));
                for (n0_2 typeParameter2 : parameters2) {
                    arguments2.add(new k0_2(typeParameter2));
                }
                upperBound = bw0.r(upperBound, arguments2, null, 2);
            }
            result = a0_2.c(lowerBound, upperBound);
        } else if (unwrapped instanceof g0_2) {
            g0_2 simpleType = (g0_2) unwrapped;
            result = simpleType;
            if (!result.K0().getParameters().isEmpty() && result.K0().r() != null) {
                Iterable<n0_2> parameters3 = result.K0().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters3, "constructor.parameters");
                ArrayList arguments3 = new ArrayList(ae.k_2.A(parameters3, 10));
                for (n0_2 typeParameter3 : parameters3) {
                    arguments3.add(new k0_2(typeParameter3));
                }
                result = bw0.r(simpleType, arguments3, null, 2);
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The rebuilt type is combined with the original through d0_2.h, as in
        // replaceTypeArguments before its substitution step.
        return d0_2.h(result, unwrapped);
    }

    /**
     * The hint text goes to v4.e1_2.i in both cases.
     */
    public static void logTestDeviceHint(Context context, boolean isTestDevice) {
        String message;
        if (isTestDevice) {
            message = "This request is sent from a test device.";
        } else {
            v60 clientUtil = jm.f.a;
            String deviceId = v60.l(context);
            // The capacity adds 102 to the id's length as room for the fixed text; String.valueOf
            // makes a null id print as "null".
            StringBuilder sb = new StringBuilder(String.valueOf(deviceId).length() + 102);
            sb.append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"");
            sb.append(deviceId);
            sb.append("\")) to get test ads on this device.");
            message = sb.toString();
        }
        v4.e1_2.i(message);
    }

    /**
     * Returns 1, 3, 5, 6 or 7, which the closing switch names UNSUPPORTED, ARM7, X86, ARM64 and
     * X86_64. The value 1000 only marks that no native library could be read, and the fallback
     * block always replaces it before the switch.
     */
    public static final int detectCpuArch(Context context, ll1 logger) {
        int archType;
        File file = new File(new File(context.getApplicationInfo().dataDir), "lib");
        if (!file.exists()) {
            logger.b(5017, "No lib/");
            archType = 1000;
        } else {
            // Flag 2 is Pattern.CASE_INSENSITIVE; the files listed are those uq1 accepts when
            // given this pattern for names ending in .so.
            File[] libraries = file.listFiles(new uq1(Pattern.compile(".*\\.so$", 2)));
            if (libraries == null || libraries.length == 0) {
                logger.b(5017, "No .so");
                archType = 1000;
            } else {
                try {
                    // Only the first entry is read, and File.listFiles gives no ordering
                    // guarantee, so with several libraries the one inspected is not fixed.
                    FileInputStream fileInputStream = new FileInputStream(libraries[0]);
                    try {
                        // Reads the ELF header of the first bundled native library.
                        byte[] header = new byte[20];
                        // One read call can return fewer than 20 bytes; that case is reported as
                        // unsupported and not retried.
                        if (fileInputStream.read(header) != 20) {
                            archType = 1;
                        } else {
                            byte[] machine = {0, 0};
                            // In the ELF identification, byte 5 is the data encoding and 2 means
                            // big-endian; such a header is logged and reported as unsupported.
                            if (header[5] == 2) {
                                logArchitectureInfo(header, null, context, logger);
                                archType = 1;
                            } else {
                                // e_machine field, stored little-endian
                                machine[0] = header[19];
                                // e_machine sits at bytes 18 and 19; swapping them gives the
                                // big-endian order ByteBuffer reads by default. Example: byte 18 =
                                // 0xB7 and byte 19 = 0 give {0, 0xB7}, which reads as 183, so
                                // archType 6 and the name ARM64.
                                machine[1] = header[18];
                                short machineType = ByteBuffer.wrap(machine).getShort();
                                // Machine 3 maps to 5 (X86), 40 to 3 (ARM7), 62 to 7 (X86_64) and
                                // 183 to 6 (ARM64); any other value is logged with the header and
                                // reported as unsupported.
                                if (machineType == 3) {
                                    archType = 5;
                                } else if (machineType == 40) {
                                    archType = 3;
                                } else if (machineType == 62) {
                                    archType = 7;
                                } else if (machineType != 183) {
                                    logArchitectureInfo(header, null, context, logger);
                                    archType = 1;
                                } else {
                                    archType = 6;
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // On any failure while reading, the stream is closed and a failing close
                        // is ignored so the first throwable propagates; an IOException then
                        // reaches the outer catch.
                        try {
                            fileInputStream.close();
                        } catch (Throwable ignored) {
                        }
                        throw th;
                    }
                    // An IOException from this close, after a successful read, also reaches the
                    // outer catch and overwrites archType with 1.
                    fileInputStream.close();
                } catch (IOException ioException) {
                    logArchitectureInfo(null, ioException.toString(), context, logger);
                    archType = 1;
                }
            }
        }
        if (archType == 1000) {
            // Only when zzfqq.OS_ARCH.zza() returns "i686" or "armv71" is that value used
            // directly; any other value, or an empty one, leads to the Build fields.
            HashSet knownArchs = new HashSet(Arrays.asList("i686", "armv71"));
            String arch = zzfqq.OS_ARCH.zza();
            if (TextUtils.isEmpty(arch) || !knownArchs.contains(arch)) {
                try {
                    // Build.SUPPORTED_ABIS is read by reflection and its first entry wins; a null
                    // or empty array falls back to CPU_ABI, then to CPU_ABI2 when CPU_ABI is null.
                    Object abis = Build.class.getField("SUPPORTED_ABIS").get(null);
                    if (abis == null || ((String[]) abis).length <= 0) {
                        String cpuAbi = Build.CPU_ABI;
                        arch = cpuAbi == null ? Build.CPU_ABI2 : cpuAbi;
                    } else {
                        arch = ((String[]) abis)[0];
                    }
                } catch (NoSuchFieldException noSuchFieldException) {
                    // A reflection failure is logged with code 2024 and takes the same CPU_ABI
                    // then CPU_ABI2 fallback.
                    logger.c(2024, 0L, noSuchFieldException);
                    arch = Build.CPU_ABI;
                    if (arch == null) {
                        arch = Build.CPU_ABI2;
                    }
                } catch (IllegalAccessException illegalAccessException) {
                    logger.c(2024, 0L, illegalAccessException);
                    arch = Build.CPU_ABI;
                    if (arch == null) {
                        arch = Build.CPU_ABI2;
                    }
                }
            }
            // Names are matched without regard to case, so "X86" and "x86" both give 5; an
            // unrecognised name is logged through logArchitectureInfo and reported as unsupported.
            if (TextUtils.isEmpty(arch)) {
                logArchitectureInfo(null, "Empty dev arch", context, logger);
                archType = 1;
            } else if (arch.equalsIgnoreCase("i686") || arch.equalsIgnoreCase("x86")) {
                archType = 5;
            } else if (arch.equalsIgnoreCase("x86_64")) {
                archType = 7;
            } else if (arch.equalsIgnoreCase("arm64-v8a")) {
                archType = 6;
            } else if (arch.equalsIgnoreCase("armeabi-v7a") || arch.equalsIgnoreCase("armv71")) {
                archType = 3;
            } else {
                logArchitectureInfo(null, arch, context, logger);
                archType = 1;
            }
        }
        // The chosen name is logged with code 5018 before the number is returned.
        String archName = "null";
        switch (archType) {
            case 1:
                archName = "UNSUPPORTED";
                break;
            case 3:
                archName = "ARM7";
                break;
            case 5:
                archName = "X86";
                break;
            case 6:
                archName = "ARM64";
                break;
            case 7:
                archName = "X86_64";
                break;
        }
        logger.b(5018, archName);
        return archType;
    }

    /**
     * The numeric code and the message with its throwable are always written through v4.e1_2.
     */
    public static void logAdLoadFailure(int errorCode, Throwable th, String message) {
        String codeText = String.valueOf(errorCode);
        v4.e1_2.i(codeText.length() != 0 ? "Ad failed to load : ".concat(codeText) : new String("Ad failed to load : "));
        v4.e1_2.b(message, th);
        // Code 3 stops here and is not passed on to t4.q_2.B.g.f; every other code is.
        if (errorCode == 3) {
            return;
        }
        t4.q_2 adManager = t4.q_2.B;
        adManager.g.f(th, message);
    }

    /**
     * Searches depth-first: true as soon as type, or any argument type nested inside it, has a
     * K0() equal to typeConstructor; an argument list with nothing matching gives false.
     */
    public static final boolean containsTypeConstructor(z type, q0_2 typeConstructor, Set set) {
        List<n0_2> parameters;
        if (Intrinsics.areEqual(type.K0(), typeConstructor)) {
            return true;
        }
        xe.e_2 classifier = type.K0().r();
        xe.f_2 classifierWithParameters = classifier instanceof xe.f_2 ? (xe.f_2) classifier : null;
        if (classifierWithParameters != null) {
            parameters = classifierWithParameters.u();
        } else {
            parameters = null;
        }
        Iterable indexedArguments = ae.o_2.q0(type.J0());
        if (!(indexedArguments instanceof Collection) || !((Collection) indexedArguments).isEmpty()) {
            Iterator iterator = ((ae.s_2) indexedArguments).iterator();
            while (iterator.hasNext()) {
                ae.r_2 indexedValue = (ae.r_2) iterator.next();
                int index = indexedValue.a;
                t0_2 typeProjection = (t0_2) indexedValue.b;
                // Pairs each argument with the parameter at the same position; with no xe.f_2
                // classifier the parameter is null, so set cannot exclude that argument.
                n0_2 typeParameter = parameters != null ? ae.o_2.P(parameters, index) : null;
                boolean excluded = typeParameter != null && set != null && set.contains(typeParameter);
                // Arguments whose projection reports d() are skipped; the others recurse on b(),
                // so recursion depth follows how deeply the arguments nest.
                if (!excluded && !typeProjection.d()) {
                    z argumentType = typeProjection.b();
                    Intrinsics.checkNotNullExpressionValue(argumentType, "argument.type");
                    if (containsTypeConstructor(argumentType, typeConstructor, set)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void updateCardBackground(q.a_2 cardViewDelegate, float elevation) {
        q.c_2 background = getCardBackground(cardViewDelegate);
        CardView.a delegate = (CardView.a) cardViewDelegate;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.a();
        // The drawable is rewritten and invalidated only when the elevation, the compat-padding
        // flag or the corner-overlap flag differs from its stored e, f and g, so repeated calls
        // with equal values cause no redraw.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.c(null);
            background.invalidateSelf();
        }
        // Without compat padding all padding is zero; with it, the horizontal and vertical
        // paddings are q.d_2.a and q.d_2.b of the stored e and a, rounded up, so a result of 4.2
        // becomes 5 pixels.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
        } else {
            float currentElevation = getCardBackground(cardViewDelegate).e;
            float radius = getCardBackground(cardViewDelegate).a;
            int horizontalPadding = (int) Math.ceil(q.d_2.a(currentElevation, radius, delegate.a()));
            int verticalPadding = (int) Math.ceil(q.d_2.b(currentElevation, radius, delegate.a()));
            delegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * Returns the same instance when both the type's annotations and the new ones are empty; in
     * any other case the result of Q0 on N0().
     */
    public static final z replaceAnnotations(z type, ye.g_2 annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.N0().Q0(annotations);
    }

    /**
     * Valid indexes run from 0 to size - 1. Example: index 5 with size 5 fails and gets the "must
     * be less than size" message; index -1 gets the "must not be negative" one; a non-negative
     * index with a negative size throws IllegalArgumentException instead.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(e.c_2.a(26, "negative size: ", size));
            }
            message = a1.s_2.q("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = a1.s_2.q("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Walks positions 0 to zzd() - 1 and escapes each value from zza(i): the double quote (34),
     * the apostrophe (39) and the backslash (92) get a backslash, values 7 to 13 get their C
     * letter escapes, other values outside 32..126 become three octal digits, and printable values
     * are copied.
     */
    public static String escapeProtoString(zzgjf bytes) {
        StringBuilder sb = new StringBuilder(bytes.zzd());
        for (int i = 0; i < bytes.zzd(); i++) {
            int value = bytes.zza(i);
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        continue;
                    case 8:
                        sb.append("\\b");
                        continue;
                    case 9:
                        sb.append("\\t");
                        continue;
                    case 10:
                        sb.append("\\n");
                        continue;
                    case 11:
                        sb.append("\\v");
                        continue;
                    case 12:
                        sb.append("\\f");
                        continue;
                    case 13:
                        sb.append("\\r");
                        continue;
                    default:
                        // Non-printable bytes are written as octal escapes.
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // The three digits are the top two bits, the middle three and the low
                            // three, each plus 48 ('0'); example: 200 gives 3, 1 and 0, written as
                            // \310.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            value = (value & 7) + 48;
                        }
                        sb.append((char) value);
                        continue;
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    public static void logOmidError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    /**
     * True only for status 3, 5, 6 or 7, since status - 1 must be 2, 4, 5 or 6; status 4 gives 3
     * and so false.
     */
    public static boolean isFinishedStatus(int status) {
        int index = status - 1;
        return index == 2 || index == 4 || index == 5 || index == 6;
    }

    /**
     * Two nulls are equal, one null or differing sizes are not. Because every key of bundle must
     * be in other and both sizes match, the two key sets end up equal.
     */
    public static boolean bundlesEqual(Bundle bundle, Bundle other) {
        if (bundle == null && other == null) {
            return true;
        }
        if (bundle == null || other == null || bundle.size() != other.size()) {
            return false;
        }
        for (String key : bundle.keySet()) {
            if (!other.containsKey(key)) {
                return false;
            }
            Object value = bundle.get(key);
            Object otherValue = other.get(key);
            // A null value matches only a null value under the same key.
            if (value == null || otherValue == null) {
                if (value != otherValue) return false;
            } else if (!(value instanceof Bundle)) {
                int i = 0;
                // An array matches only another array of the same length whose elements all pass
                // l5.g_2.a; continue then moves on to the next key.
                if (value.getClass().isArray()) {
                    int length = Array.getLength(value);
                    if (!otherValue.getClass().isArray() || length != Array.getLength(otherValue)) {
                        return false;
                    }
                    while (i < length) {
                        if (!l5.g_2.a(Array.get(value, i), Array.get(otherValue, i))) {
                            return false;
                        }
                        i++;
                    }
                    continue;
                } else if (!value.equals(otherValue)) {
                    return false;
                }
            } else if (!(otherValue instanceof Bundle) || !bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null type gives false; a type without a slash throws IllegalArgumentException from
     * getMimeTypePrefix.
     */
    public static boolean isAudioMimeType(String mimeType) {
        return "audio".equals(getMimeTypePrefix(mimeType));
    }

    /**
     * Accepts index equal to size, as a position index: with size 3, 0 to 3 pass while -1 and 4
     * throw.
     */
    public static int checkIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    public static boolean isVideoMimeType(String mimeType) {
        return "video".equals(getMimeTypePrefix(mimeType));
    }

    /**
     * message is cast to String before the null check, so a non-String message throws
     * ClassCastException even when obj is not null.
     */
    public static Object requireNonNullWithMessage(Object obj, Object message) {
        Objects.requireNonNull(obj, (String) message);
        return obj;
    }

    /**
     * 47 is '/'; the prefix ends at the first slash, so "audio/mpeg" gives "audio", null gives
     * null, and "audio" without a slash throws.
     */
    public static String getMimeTypePrefix(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slashIndex = mimeType.indexOf(47);
        if (slashIndex != -1) {
            return mimeType.substring(0, slashIndex);
        }
        String valueOf = String.valueOf(mimeType);
        throw new IllegalArgumentException(valueOf.length() != 0 ? "Invalid mime type: ".concat(valueOf) : new String("Invalid mime type: "));
    }

    /**
     * A null obj throws IllegalStateException naming the class; for a class with no canonical
     * name, such as an anonymous one, the message starts with "null".
     */
    public static void checkSetAndNamed(Object obj, Class<?> cls) {
        if (obj != null) {
            return;
        }
        throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
    }

    /**
     * The exception message comes from a1.s_2.q applied to template and arg, and is built only
     * when obj is null.
     */
    public static Object checkNotNull(Object obj, String template, Object arg) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(a1.s_2.q(template, arg));
    }

    /**
     * Example message: "os.arch:x;supported_abis:[...];CPU_ABI:y;CPU_ABI2:z;ELF:[...];dbg:...;",
     * where the ELF and dbg parts appear only when header or debugInfo is not null; it is logged
     * with code 4007.
     */
    public static final void logArchitectureInfo(byte[] header, String debugInfo, Context context, ll1 logger) {
        StringBuilder sb = new StringBuilder("os.arch:");
        sb.append(zzfqq.OS_ARCH.zza());
        sb.append(";");
        try {
            // A reflection failure leaves out only the supported_abis part.
            Object abis = Build.class.getField("SUPPORTED_ABIS").get(null);
            if (abis != null) {
                sb.append("supported_abis:");
                String abisText = Arrays.toString((String[]) abis);
                sb.append(abisText);
                sb.append(";");
            }
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        sb.append("CPU_ABI:");
        sb.append(Build.CPU_ABI);
        sb.append(";CPU_ABI2:");
        sb.append(Build.CPU_ABI2);
        sb.append(";");
        if (header != null) {
            sb.append("ELF:");
            String headerText = Arrays.toString(header);
            sb.append(headerText);
            sb.append(";");
        }
        if (debugInfo != null) {
            sb.append("dbg:");
            sb.append(debugInfo);
            sb.append(";");
        }
        logger.b(4007, sb.toString());
    }

    /**
     * message is cast to String, so a non-String message throws ClassCastException.
     */
    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException((String) message);
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. start is checked first: start 6 with size 5 gets the
     * start-index message, while start 2, end 1, size 5 gets the end-before-start message.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        if (start >= 0 && start <= size) {
            if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                message = a1.s_2.q("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
        } else {
            message = badPositionIndex(start, size, "start index");
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * As with checkArgument, message must be a String or null.
     */
    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException((String) message);
        }
    }

    /**
     * Callers use it only after a range test failed: a negative index gets the "must not be
     * negative" text, otherwise the "greater than size" text, and a negative size throws
     * IllegalArgumentException.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return a1.s_2.q("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return a1.s_2.q("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            throw new IllegalArgumentException(e.c_2.a(26, "negative size: ", size));
        }
    }

    /**
     * After the null check the type is wrapped in a new v0 with no variance given.
     */
    public static final t0_2 toProjection(z type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return new v0(type);
    }

    /**
     * Both checks throw on null before b1_2.c runs with the type and predicate.
     */
    public static final boolean anyTypeMatches(z type, ie.l_2 predicate) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return b1_2.c(type, predicate);
    }

    /**
     * When the parameter's own o() equals projectionKind, the projection is made invariant: a
     * parameter whose o() is OUT_VARIANCE asked for OUT_VARIANCE yields INVARIANT; a null
     * parameter keeps projectionKind.
     */
    public static final t0_2 createProjection(z type, Variance projectionKind, n0_2 typeParameter) {
        Variance variance;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(projectionKind, "projectionKind");
        if ((typeParameter != null ? typeParameter.o() : null) == projectionKind) {
            variance = Variance.INVARIANT;
        } else {
            variance = projectionKind;
        }
        return new v0(variance, type);
    }

    /**
     * Adds type parameters reached from type into set, leaving out those in excluded; set is both
     * the output and a stop condition for the walk.
     */
    public static final void collectTypeParameters(z type, z baseType, Set set, Set excluded) {
        List<n0_2> parameters;
        xe.e_2 classifier = type.K0().r();
        // A type parameter whose K0() differs from baseType's is added; one with the same K0() is
        // not added, but its upper bounds are searched instead.
        if (classifier instanceof n0_2) {
            if (!Intrinsics.areEqual(type.K0(), baseType.K0())) {
                set.add(classifier);
            } else {
                for (z upperBound : ((n0_2) classifier).getUpperBounds()) {
                    Intrinsics.checkNotNullExpressionValue(upperBound, "upperBound");
                    collectTypeParameters(upperBound, baseType, set, excluded);
                }
            }
        } else {
            xe.e_2 classifier2 = type.K0().r();
            xe.f_2 classifierWithParameters = classifier2 instanceof xe.f_2 ? (xe.f_2) classifier2 : null;
            if (classifierWithParameters != null) {
                parameters = classifierWithParameters.u();
            } else {
                parameters = null;
            }
            // index is counted by hand to pair each argument with the parameter at the same
            // position through ae.o_2.P.
            Iterator<t0_2> iterator = type.J0().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                t0_2 typeProjection = iterator.next();
                n0_2 typeParameter = parameters != null ? ae.o_2.P(parameters, index) : null;
                boolean isExcluded = typeParameter != null && excluded != null && excluded.contains(typeParameter);
                // An argument is skipped when its parameter is excluded, when its projection
                // reports d(), when ae.o_2.H holds for set and its classifier, or when its K0()
                // equals baseType's; this last test stops the recursion from re-entering the base
                // type.
                if (!isExcluded && !typeProjection.d() && !ae.o_2.H(set, typeProjection.b().K0().r()) && !Intrinsics.areEqual(typeProjection.b().K0(), baseType.K0())) {
                    z argumentType = typeProjection.b();
                    Intrinsics.checkNotNullExpressionValue(argumentType, "argument.type");
                    collectTypeParameters(argumentType, baseType, set, excluded);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Returns the K0().p() of the type; a null from either call throws at its intrinsic check.
     */
    public static final ue.f_2 getBuiltIns(z type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        ue.f_2 builtIns = type.K0().p();
        Intrinsics.checkNotNullExpressionValue(builtIns, "constructor.builtIns");
        return builtIns;
    }

    /**
     * Prefers the first upper bound whose classifier is an xe.c_2 of a kind other than interface
     * or annotation class, keeping the order of getUpperBounds().
     */
    public static final z getPrimaryUpperBound(n0_2 typeParameter) {
        z found;
        List<z> upperBounds = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");
        upperBounds.isEmpty();
        List<z> upperBounds2 = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds2, "upperBounds");
        Iterator<z> iterator = upperBounds2.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            z candidate = iterator.next();
            xe.e_2 classifier = candidate.K0().r();
            xe.c_2 classDescriptor = classifier instanceof xe.c_2 ? (xe.c_2) classifier : null;
            // The first bound that is a class rather than an interface or annotation
            if (classDescriptor != null && classDescriptor.h() != ClassKind.INTERFACE && classDescriptor.h() != ClassKind.ANNOTATION_CLASS) {
                found = candidate;
                break;
            }
        }
        // If no bound qualifies, ae.o_2.M of the bound list is used, and a null from it throws at
        // the check.
        if (found == null) {
            List<z> upperBounds3 = typeParameter.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds3, "upperBounds");
            Object first = ae.o_2.M(upperBounds3);
            Intrinsics.checkNotNullExpressionValue(first, "upperBounds.first()");
            found = (z) first;
        }
        return found;
    }

    /**
     * True when some upper bound contains typeParameter.s().K0() as found by
     * containsTypeConstructor and, when typeConstructor is not null, also has that K0() itself; an
     * empty bound list gives false.
     */
    public static final boolean hasUpperBoundMatching(n0_2 typeParameter, q0_2 typeConstructor, Set set) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        List<z> upperBounds = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "typeParameter.upperBounds");
        if (!upperBounds.isEmpty()) {
            for (z upperBound : upperBounds) {
                Intrinsics.checkNotNullExpressionValue(upperBound, "upperBound");
                if (containsTypeConstructor(upperBound, typeParameter.s().K0(), set) && (typeConstructor == null || Intrinsics.areEqual(upperBound.K0(), typeConstructor))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads field a of the CardView.a delegate as the q.c_2 drawable; any other delegate type
     * throws ClassCastException.
     */
    public q.c_2 getCardBackground(q.a_2 cardViewDelegate) {
        return (q.c_2) ((CardView.a) cardViewDelegate).a;
    }

    /**
     * Returns field e, the same field updateCardBackground writes the elevation into.
     */
    public float getRadius(q.a_2 cardViewDelegate) {
        return getCardBackground(cardViewDelegate).e;
    }

    /**
     * Returns field a, the value updateCardBackground passes as the second argument to q.d_2.a and
     * q.d_2.b.
     */
    public float getInset(q.a_2 cardViewDelegate) {
        return getCardBackground(cardViewDelegate).a;
    }

    /**
     * Returns -1 unless lead is at most -12 (0xF4) and second is a continuation byte; example:
     * lead -16 (0xF0) and second -112 (0x90) give -16 ^ -28672 = 28656.
     */
    public static int encodeTwoBytes(int lead, int second) {
        if (lead <= -12 && second <= -65) {
            return lead ^ (second << 8);
        }
        return -1;
    }

    /**
     * Same rule with a third continuation byte; the low byte of a valid result is always the
     * lead's, so it is never 0.
     */
    public static int encodeThreeBytes(int lead, int second, int third) {
        if (lead <= -12 && second <= -65 && third <= -65) {
            return lead ^ ((second << 8) ^ (third << 16));
        }
        return -1;
    }

    /**
     * index points just past the lead, so the lead is bytes[index - 1] and remaining counts the
     * bytes after it.
     */
    public static int decodeTrailingBytes(byte[] bytes, int index, int limit) {
        int result;
        byte lead = bytes[index - 1];
        int remaining = limit - index;
        // A lead with no following byte is returned as is, or -1 when it is above -12 (beyond
        // 0xF4).
        if (remaining == 0) {
            return lead > -12 ? -1 : lead;
        } else if (remaining != 1) {
            if (remaining == 2) {
                return encodeThreeBytes(lead, bytes[index], bytes[index + 1]);
            }
            // scanUtf8 passes at most two bytes after the lead, so this is reached only by other
            // callers.
            throw new AssertionError();
        } else {
            result = encodeTwoBytes(lead, bytes[index]);
            return result;
        }
    }

    /**
     * Every incomplete state is nonzero, because a lead alone is negative and a packed value keeps
     * the lead's low byte, so a truncated final sequence counts as invalid.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return scanUtf8(bytes, index, limit) == 0;
    }

    /**
     * The cast throws ClassCastException when obj is not a bq0.
     */
    @Override
    public void g(Object obj) {
        bq0 result = (bq0) obj;
    }
}
