/*
 * Row-click handler for the wallet history list that keeps the adapter, holder and position from
 * binding. A click does nothing beyond Objects.requireNonNull on the adapter, which throws
 * NullPointerException if the adapter is null.
 */
package app.adapters;

import android.view.View;

import java.util.Objects;

public final class WalletHistoryClickListener implements View.OnClickListener {
    public final WalletHistoryAdapter adapter;
    public final WalletHistoryAdapter.WalletHistoryViewHolder holder;
    public final int position;

    public WalletHistoryClickListener(WalletHistoryAdapter adapter,
                                      WalletHistoryAdapter.WalletHistoryViewHolder h,
                                      int position) {
        this.adapter = adapter;
        this.holder = h;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(adapter);
    }
}
