/*
 * Declares the withdraw fund request as its own Retrofit interface, which posts and returns a
 * JsonObject.
 */
package app.network.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawApi {

    @POST("api-user-withdraw-fund-request")
    Call<JsonObject> withdrawFundRequest(@Body JsonObject params);
}
