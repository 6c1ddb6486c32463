package app.lyrics.network;

import c9.h_2;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.coroutines.a0_2;
import app.coroutines.e_2;
import app.coroutines.g_2;
import app.coroutines.r_2;
import app.coroutines.v_2;
import app.coroutines.z;

import mk.f_2;

import net.jalvovia.NetworkClient;

import pj.t_2;
import pj.x_2;

/**
 * Builds a proxy that implements a service interface, backed by the shared network client and a
 * JSON converter.
 */
public class ApiServiceFactory {
    public static <T> T create(String baseUrl, Class<T> service) {
        v_2 platform = v_2.c;
        ArrayList converterFactoriesList = new ArrayList();
        ArrayList callAdapterFactoriesList = new ArrayList();

        // Builder and build() inlined into create
        t_2.a_2 urlBuilder = new t_2.a_2();
        urlBuilder.d(null, baseUrl);
        t_2 url = urlBuilder.a();
        List<String> pathSegments = url.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        x_2 client = NetworkClient.sharedHolder.client;
        // The shared client must be set before any service is created.
        Objects.requireNonNull(client, "client == null");
        // This is added first, so it precedes the platform default adapters appended below.
        callAdapterFactoriesList.add(new f_2(null, true));

        // JSON converter built with default settings
        e9.f_2 excluder = e9.f_2.B;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap();
        ArrayList<c9.v_2> builderFactories = new ArrayList<>();
        ArrayList<c9.v_2> builderHierarchyFactories = new ArrayList<>();
        // Numbers read into Object fields become Double, and those read into Number fields become
        // a lazily parsed number.
        ToNumberPolicy objectToNumberPolicy = ToNumberPolicy.DOUBLE;
        ToNumberPolicy numberToNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        // Both builder lists are empty, so the capacity is 0 + 0 + 3 = 3 and factories stays
        // empty.
        int capacity = builderHierarchyFactories.size() + builderFactories.size() + 3;
        ArrayList<c9.v_2> factories = new ArrayList<>(capacity);
        factories.addAll(builderFactories);
        Collections.reverse(factories);
        ArrayList<c9.v_2> hierarchyFactories = new ArrayList<>(builderHierarchyFactories);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);
        boolean sqlTypesSupported = i9.d_2.a;
        h_2 gson = new h_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, builderFactories, builderHierarchyFactories, factories,
                objectToNumberPolicy, numberToNumberPolicy);
        converterFactoriesList.add(new nk.a_2(gson));

        Executor callbackExecutor = platform.a();
        ArrayList callAdapterFactories = new ArrayList(callAdapterFactoriesList);
        g_2 defaultCallAdapterFactory = new g_2(callbackExecutor);
        callAdapterFactories.addAll(platform.a
                ? Arrays.asList(new lk.c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // This is sized for the built-in converter, the JSON one and, when platform.a is set, one
        // platform converter: 3 slots, otherwise 2.
        ArrayList converterFactories = new ArrayList(converterFactoriesList.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter sits ahead of the JSON converter in the list.
        converterFactories.add(new lk.a_2());
        converterFactories.addAll(converterFactoriesList);
        converterFactories.addAll(platform.a ? Collections.singletonList(r_2.a) : Collections.emptyList());
        List unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
        a0_2 retrofit = new a0_2(client, url, unmodifiableConverterFactories, unmodifiableCallAdapterFactories,
                callbackExecutor, false);

        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // A breadth-first walk over the service and all its superinterfaces. Any generic one is
        // rejected, and the message names the service that inherits it.
        ArrayDeque deque = new ArrayDeque(1);
        deque.add(service);
        while (!deque.isEmpty()) {
            Class<?> candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ");
                    message.append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }

        // Eagerly load service methods only when validation is enabled
        if (retrofit.g) {
            v_2 currentPlatform = v_2.c;
            for (Method method : service.getDeclaredMethods()) {
                // Default methods are skipped only when platform.a is set. Static methods are
                // always skipped.
                boolean isDefaultMethod = currentPlatform.a && method.isDefault();
                if (!isDefaultMethod && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }

        // Every call on the returned object is routed through z with this instance and service.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new z(retrofit, service));
    }
}
