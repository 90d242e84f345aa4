/*
 * Click listener created on each row bind in BidHistoryAdapter. It captures the adapter, the row's
 * view holder and the position at bind time.
 */
package app.adapters;

import android.view.View;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

   public final BidHistoryAdapter adapter;
   public final BidHistoryAdapter.ViewHolder holder;
   public final int position;

   public ItemClickListener(BidHistoryAdapter adapter, BidHistoryAdapter.ViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // a click does nothing beyond checking the adapter reference
      Objects.requireNonNull(adapter);
   }
}
