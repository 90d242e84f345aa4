package app.network.api;

import e.e.b.r;

import n.d;
import n.h0.a;
import n.h0.o_2;

/**
 * Endpoint declarations: each method posts a body of type r to the named path and returns a call
 * of type d.
 */
public interface ApiService {

    @o_2("api-check-mobile")
    d<r> checkMobile(@a r params);

    @o_2("api-resend-otp")
    d<r> resendOtp(@a r params);

    @o_2("api-user-registration")
    d<r> userRegistration(@a r params);

    @o_2("api-user-login")
    d<r> userLogin(@a r params);

    @o_2("api-forgot-password")
    d<r> forgotPassword(@a r params);

    @o_2("api-profile-update")
    d<r> profileUpdate(@a r params);

    @o_2("api-get-current-date")
    d<r> getCurrentDate(@a r params);

    @o_2("api-get-slider-images")
    d<r> getSliderImages(@a r params);

    @o_2("api-user-wallet-balance")
    d<r> userWalletBalance(@a r params);

    @o_2("api-get-dashboard-data")
    d<r> getDashboardData(@a r params);

    @o_2("api-user-transfer-wallet-balance")
    d<r> userTransferWalletBalance(@a r params);

    @o_2("api-user-payment-method-list")
    d<r> userPaymentMethodList(@a r params);

    @o_2("api-add-user-bank-details")
    d<r> addUserBankDetails(@a r params);

    @o_2("api-add-user-upi-details")
    d<r> addUserUpiDetails(@a r params);

    @o_2("api-get-user-payment-details")
    d<r> getUserPaymentDetails(@a r params);

    @o_2("api-get-profile")
    d<r> getProfile(@a r params);

    @o_2("api-check-user-for-transfer-amt")
    d<r> checkUserForTransferAmt(@a r params);

    @o_2("api-last-fund-request-detail")
    d<r> lastFundRequestDetail(@a r params);

    @o_2("api-game-rates")
    d<r> gameRates(@a r params);

    @o_2("api-check-game-status")
    d<r> checkGameStatus(@a r params);

    @o_2("api-get-sp-dp-tp-combination")
    d<r> getSpDpTpCombination(@a r params);

    /**
     * Regular market bids and starline bids are sent to separate submit and history paths.
     */
    @o_2("api-submit-bid")
    d<r> submitBid(@a r params);

    @o_2("api-bid-history-data")
    d<r> bidHistoryData(@a r params);

    @o_2("api-wining-history-data")
    d<r> winingHistoryData(@a r params);

    @o_2("api-wallet-transaction-history")
    d<r> walletTransactionHistory(@a r params);

    @o_2("api-user-withdraw-transaction-history")
    d<r> userWithdrawTransactionHistory(@a r params);

    @o_2("api-starline-game-rates")
    d<r> starlineGameRates(@a r params);

    @o_2("api-starline-game")
    d<r> starlineGame(@a r params);

    @o_2("api-check-starline-game-status")
    d<r> checkStarlineGameStatus(@a r params);

    @o_2("api-get-sp-motor-combination")
    d<r> getSpMotorCombination(@a r params);

    @o_2("api-starline-submit-bid")
    d<r> starlineSubmitBid(@a r params);

    @o_2("api-starline-bid-history-data")
    d<r> starlineBidHistoryData(@a r params);

    @o_2("api-starline-wining-history-data")
    d<r> starlineWiningHistoryData(@a r params);

    @o_2("api-how-to-play")
    d<r> howToPlay(@a r params);

    @o_2("api-admin-bank-details")
    d<r> adminBankDetails(@a r params);

    @o_2("api-add-money-via-upi")
    d<r> addMoneyViaUpi(@a r params);

    @o_2("api-get-contact-details")
    d<r> getContactDetails(@a r params);

    @o_2("api-get-auto-deposit-list")
    d<r> getAutoDepositList(@a r params);

    /**
     * Separate from checkMobile; its path is the one used in the forgot-password flow.
     */
    @o_2("api-forget-check-mobile")
    d<r> forgetCheckMobile(@a r params);

}
