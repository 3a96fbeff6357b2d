/*
 * Builds one Retrofit ApiService lazily on the first getInstance call. It runs over an OkHttp
 * client with 15-second connect and read timeouts and RetrofitUrlManager as an interceptor; later
 * calls return the same service.
 */
package network;

import com.ralterio.camera.ServerApi;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;

import java.util.concurrent.TimeUnit;

import app.api.ApiService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the one Retrofit ApiService; RetrofitUrlManager's global domain picks the host of each call. */
public class NetworkManager {
    private static NetworkManager instance;
    private final ApiService apiService;

    private NetworkManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(RetrofitUrlManager.getInstance()).build();
        // Only the base address current when the instance is first built is used; a later change
        // of ServerApi's host does not rebuild the service.
        apiService = new Retrofit.Builder().baseUrl(ServerApi.getBaseHOST()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) instance = new NetworkManager();
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
