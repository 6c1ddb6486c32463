package net.jalvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Holds a shared OkHttpClient that is built once in the static initializer.
 */
public class NetworkClient {

    /**
     * ClientHolder holds the OkOkHttpClient instance as a property.
     */
    public static class ClientHolder {
        /**
         * Public and non-final. The static initializer assigns it once, with the Stetho
         * interceptor added before build so every request made by that client goes through it.
         */
        public OkHttpClient client;
    }

    /**
     * sharedHolder holds the initialized OkHttpClient instance.
     */
    public static ClientHolder sharedHolder = new ClientHolder();

    // Static block to initialize the OkOkHttpClient instance
    static {
        // Create a new HttpClient.Builder instance
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Set the connection timeout to 10 seconds
        builder.connectTimeout(10L, TimeUnit.SECONDS);

        // Set the read timeout to 10 seconds
        builder.readTimeout(10L, TimeUnit.SECONDS);

        // Set the write timeout to 5 seconds
        builder.writeTimeout(5L, TimeUnit.SECONDS);

        // Idle connections are kept alive for 5 seconds
        builder.connectionPool(new ConnectionPool(5, 5L, TimeUnit.SECONDS));

        // Add a StethoInterceptor to the builder
        builder.addNetworkInterceptor(new StethoInterceptor());

        // Build the OkOkHttpClient instance and assign it to the holder
        sharedHolder.client = builder.build();
    }

}
