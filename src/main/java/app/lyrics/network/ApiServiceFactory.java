package app.lyrics.network;

import java.util.Objects;

import net.jalvovia.NetworkClient;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a proxy that implements a service interface, backed by the shared network client and a
 * JSON converter.
 */
public class ApiServiceFactory {
    public static <T> T create(String baseUrl, Class<T> service) {
        OkHttpClient client = NetworkClient.sharedHolder.client;
        // The shared client must be set before any service is created.
        Objects.requireNonNull(client, "client == null");
        // Retrofit checks that baseUrl ends in '/' and that service is a non-generic interface.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Calls run asynchronously on OkHttp's own threads.
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
