package app.network.api;

import retrofit2.Retrofit;

/**
 * Static holder for a shared client instance.
 */
public class ApiClient2 {


    /**
     * Shared mutable static; this class never assigns it.
     */
    public static Retrofit client;




}
