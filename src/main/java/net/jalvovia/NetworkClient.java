package net.jalvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import httpclient.HttpClient;

import app.util.threads.TimeoutFactory;

/**
 * Holds a shared HttpClient that is built once in the static initializer.
 */
public class NetworkClient {

    /**
     * ClientHolder holds the HttpClient instance as a property.
     */
    public static class ClientHolder {
        /**
         * Public and non-final. The static initializer assigns it once, with the Stetho
         * interceptor added before build so every request made by that client goes through it.
         */
        public HttpClient client;
    }

    /**
     * sharedHolder holds the initialized HttpClient instance.
     */
    public static ClientHolder sharedHolder = new ClientHolder();

    // Static block to initialize the HttpClient instance
    static {
        // Create a new HttpClient.Builder instance
        HttpClient.Builder builder = new HttpClient.Builder();

        // Set the connection timeout to 10 seconds
        builder.connectTimeout = TimeoutFactory.checkDuration("timeout", 10L, TimeUnit.SECONDS);

        // Set the read timeout to 10 seconds
        builder.readTimeout = TimeoutFactory.checkDuration("timeout", 10L, TimeUnit.SECONDS);

        // Set the write timeout to 5 seconds
        builder.writeTimeout = TimeoutFactory.checkDuration("timeout", 5L, TimeUnit.SECONDS);

        // Set the keep-alive timeout to 5 seconds
        builder.keepAliveTimeout = TimeoutFactory.checkDuration("timeout", 5L, TimeUnit.SECONDS);

        // Add a StethoInterceptor to the builder
        builder.interceptors.add(new StethoInterceptor());

        // Build the HttpClient instance and assign it to the holder
        sharedHolder.client = new HttpClient(builder);
    }

}
