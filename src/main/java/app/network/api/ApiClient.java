package app.network.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's network client: one Retrofit service for the app's server, its HTTP client and the
 * network check. The server's base URL is the setting "akmatka.base.url" (a system property),
 * pointing at this machine unless it is set.
 */
public class ApiClient {

    /**
     * Read once, when the class loads. Setting the property later does not change the Retrofit
     * instance already built.
     */
    public static final String BASE_URL = System.getProperty("akmatka.base.url", "http://localhost:8080/");

    public static final OkHttpClient client = new OkHttpClient();

    public static final ApiService apiService;

    public static final WithdrawApi withdrawApi;

    static {
        // The holder is filled before both services are created from it. Code reading
        // RetrofitHolder.retrofit before ApiClient has loaded sees null.
        RetrofitHolder.retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = RetrofitHolder.retrofit.create(ApiService.class);
        withdrawApi = RetrofitHolder.retrofit.create(WithdrawApi.class);
    }

    /**
     * True when the device has a connected active network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * The same network check, under the names the screens call it by.
     */
    public static class NetworkChecker {
        public boolean isOnline(Context context) {
            return isConnected(context);
        }

        public boolean isNetworkAvailable(Context context) {
            return isConnected(context);
        }

        public boolean hasNetwork(Context context) {
            return isConnected(context);
        }
    }

    public static class ConnectivityUtil {
        public static boolean isOnline(Context context) {
            return isConnected(context);
        }

        public static boolean isNetworkAvailable(Context context) {
            return isConnected(context);
        }
    }

    /**
     * One shared NetworkChecker. The three fields are aliases of the same instance, not separate
     * checkers.
     */
    public static final NetworkChecker connectivityUtil = new NetworkChecker();
    public static final NetworkChecker networkChecker = connectivityUtil;
    public static final NetworkChecker getConnectivityUtil = connectivityUtil;
}
