/*
 * Declares the app's server endpoints as Retrofit POST methods that all share one shape: a Gson
 * JsonObject body built by the caller and a JsonObject reply that the caller parses, so no request
 * or reply structure is checked at compile time. The paths have no leading slash, so Retrofit
 * resolves them relative to the base URL of the instance that creates the service. Calling a
 * method only builds a Call. Nothing is sent until the Call is executed or enqueued, and each Call
 * runs once, so repeating a request needs clone().
 */
package app.network.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint declarations: each method posts a JSON body to the named path and returns a call
 * of a JSON reply.
 */
public interface ApiService {

    /**
     * checkMobile and forgetCheckMobile post to different paths, so each flow must call its own
     * method.
     */
    @POST("api-check-mobile")
    Call<JsonObject> checkMobile(@Body JsonObject params);

    @POST("api-resend-otp")
    Call<JsonObject> resendOtp(@Body JsonObject params);

    @POST("api-user-registration")
    Call<JsonObject> userRegistration(@Body JsonObject params);

    @POST("api-user-login")
    Call<JsonObject> userLogin(@Body JsonObject params);

    @POST("api-forgot-password")
    Call<JsonObject> forgotPassword(@Body JsonObject params);

    @POST("api-profile-update")
    Call<JsonObject> profileUpdate(@Body JsonObject params);

    @POST("api-get-current-date")
    Call<JsonObject> getCurrentDate(@Body JsonObject params);

    @POST("api-get-slider-images")
    Call<JsonObject> getSliderImages(@Body JsonObject params);

    /**
     * Wallet balance has its own call, and transfer, payment details and histories each use a
     * separate path, so a screen that shows several of them needs one call per path.
     */
    @POST("api-user-wallet-balance")
    Call<JsonObject> userWalletBalance(@Body JsonObject params);

    @POST("api-get-dashboard-data")
    Call<JsonObject> getDashboardData(@Body JsonObject params);

    @POST("api-user-transfer-wallet-balance")
    Call<JsonObject> userTransferWalletBalance(@Body JsonObject params);

    @POST("api-user-payment-method-list")
    Call<JsonObject> userPaymentMethodList(@Body JsonObject params);

    @POST("api-add-user-bank-details")
    Call<JsonObject> addUserBankDetails(@Body JsonObject params);

    @POST("api-add-user-upi-details")
    Call<JsonObject> addUserUpiDetails(@Body JsonObject params);

    @POST("api-get-user-payment-details")
    Call<JsonObject> getUserPaymentDetails(@Body JsonObject params);

    @POST("api-get-profile")
    Call<JsonObject> getProfile(@Body JsonObject params);

    @POST("api-check-user-for-transfer-amt")
    Call<JsonObject> checkUserForTransferAmt(@Body JsonObject params);

    @POST("api-last-fund-request-detail")
    Call<JsonObject> lastFundRequestDetail(@Body JsonObject params);

    /**
     * Rates, game status, bid submit, bid history and winning history each have a starline
     * counterpart further down at a separate path. The two sets are not interchangeable.
     */
    @POST("api-game-rates")
    Call<JsonObject> gameRates(@Body JsonObject params);

    @POST("api-check-game-status")
    Call<JsonObject> checkGameStatus(@Body JsonObject params);

    @POST("api-get-sp-dp-tp-combination")
    Call<JsonObject> getSpDpTpCombination(@Body JsonObject params);

    /**
     * The reply is a raw JsonObject, so the caller must read success or failure from its fields.
     */
    @POST("api-submit-bid")
    Call<JsonObject> submitBid(@Body JsonObject params);

    @POST("api-bid-history-data")
    Call<JsonObject> bidHistoryData(@Body JsonObject params);

    @POST("api-wining-history-data")
    Call<JsonObject> winingHistoryData(@Body JsonObject params);

    @POST("api-wallet-transaction-history")
    Call<JsonObject> walletTransactionHistory(@Body JsonObject params);

    @POST("api-user-withdraw-transaction-history")
    Call<JsonObject> userWithdrawTransactionHistory(@Body JsonObject params);

    @POST("api-starline-game-rates")
    Call<JsonObject> starlineGameRates(@Body JsonObject params);

    @POST("api-starline-game")
    Call<JsonObject> starlineGame(@Body JsonObject params);

    @POST("api-check-starline-game-status")
    Call<JsonObject> checkStarlineGameStatus(@Body JsonObject params);

    @POST("api-get-sp-motor-combination")
    Call<JsonObject> getSpMotorCombination(@Body JsonObject params);

    @POST("api-starline-submit-bid")
    Call<JsonObject> starlineSubmitBid(@Body JsonObject params);

    @POST("api-starline-bid-history-data")
    Call<JsonObject> starlineBidHistoryData(@Body JsonObject params);

    @POST("api-starline-wining-history-data")
    Call<JsonObject> starlineWiningHistoryData(@Body JsonObject params);

    @POST("api-how-to-play")
    Call<JsonObject> howToPlay(@Body JsonObject params);

    @POST("api-admin-bank-details")
    Call<JsonObject> adminBankDetails(@Body JsonObject params);

    @POST("api-add-money-via-upi")
    Call<JsonObject> addMoneyViaUpi(@Body JsonObject params);

    @POST("api-get-contact-details")
    Call<JsonObject> getContactDetails(@Body JsonObject params);

    @POST("api-get-auto-deposit-list")
    Call<JsonObject> getAutoDepositList(@Body JsonObject params);

    @POST("api-forget-check-mobile")
    Call<JsonObject> forgetCheckMobile(@Body JsonObject params);

}
