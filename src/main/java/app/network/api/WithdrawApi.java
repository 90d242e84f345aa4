package app.network.api;

import e.e.b.r;

import n.d;
import n.h0.a;
import n.h0.o_2;

/**
 * Withdrawal request declared on its own interface, apart from ApiService.
 */
public interface WithdrawApi {

    @o_2("api-user-withdraw-fund-request")
    d<r> withdrawFundRequest(@a r params);
}
