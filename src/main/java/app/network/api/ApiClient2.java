package app.network.api;

import n.b0;

/**
 * Static holder for a shared client instance.
 */
public class ApiClient2 {


    /**
     * Shared mutable static; this class never assigns it.
     */
    public static b0 client;




}
