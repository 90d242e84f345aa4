package app.network.api;

import retrofit2.Retrofit;

/**
 * Static holder for a shared client instance.
 */
public class RetrofitHolder {


    /**
     * The app's Retrofit instance, built once by ApiClient.
     */
    public static Retrofit retrofit;




}
