/*
 * Renders wallet transactions from WalletModel items into rows of the wallethistory layout,
 * showing the note, date, request number and a signed, coloured amount. The transactionType code
 * drives two separate steps in onBindViewHolder: the first picks the amount text colour, and the
 * second picks the prefix and the colour of the side bar. Every row also gets a
 * WalletHistoryClickListener holding this adapter, the holder and the bound position.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.R;

import java.util.ArrayList;

import app.model.WalletModel;
import app.util.AppUtils;

public final class WalletHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The backing list is read by index on each bind, and its size is the row count.
     */
    public final ArrayList<WalletModel> items;
    /**
     * Used to resolve colour resources while binding, so it must stay valid for as long as rows
     * are bound.
     */
    public final Context context;

    public WalletHistoryAdapter(Context context, ArrayList<WalletModel> result) {
        this.context = context;
        this.items = result;
    }


    public static final class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;
        public TextView txNumberView;
        public TextView dateView;
        /**
         * A side bar whose background colour is set from the transaction type.
         */
        public RelativeLayout imageLayout;
        public RelativeLayout rootLayout;

        public WalletHistoryViewHolder(View itemView) {
            super(itemView);
            View imgg = itemView.findViewById(R.id.imgg);
            this.imageLayout = (RelativeLayout) imgg;
            View tvdate = itemView.findViewById(R.id.tvdate);
            this.dateView = (TextView) tvdate;
            View tvtitle = itemView.findViewById(R.id.tvtitle);
            this.titleView = (TextView) tvtitle;
            View tvamount = itemView.findViewById(R.id.tvamount);
            this.amountView = (TextView) tvamount;
            View rl = itemView.findViewById(R.id.rl);
            this.rootLayout = (RelativeLayout) rl;
            View tvtxnumber = itemView.findViewById(R.id.tvtxnumber);
            this.txNumberView = (TextView) tvtxnumber;
        }
    }

    @NonNull
    @Override
    public WalletHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.wallethistory, parent, false);
        return new WalletHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        WalletHistoryViewHolder h = (WalletHistoryViewHolder) holder;

        h.titleView.setText(items.get(position).transactionNote);
        h.dateView.setText(items.get(position).insertDate);
        // The "# - " label, the request number and txNumberView are handed to AppUtils together.
        AppUtils.appendToText(AppUtils.newBuilder("# - "), items.get(position).txRequestNumber, h.txNumberView);
        // transactionType is compared with equals, so it must be non-null. Codes "1" and "3" both
        // give green text, "2" gives red and anything else black. For example, "3" ends up with
        // green unsigned text on the grey bar, because the next step only knows "1" and "2".
        if (items.get(position).transactionType.equals("1")) {
            h.amountView.setTextColor(context.getResources().getColor(R.color.green));
        } else if (items.get(position).transactionType.equals("2")) {
            h.amountView.setTextColor(context.getResources().getColor(R.color.red));
        } else if (items.get(position).transactionType.equals("3")) {
            h.amountView.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            h.amountView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Only codes "1" and "2" get an amount prefix ("+ " or "- ") and a green or red bar. Other
        // codes show the plain amount on the grey bar, so a reused row keeps nothing of another.
        if (items.get(position).transactionType.equals("1")) {
            h.imageLayout.setBackgroundResource(R.color.green);
            AppUtils.appendToText(AppUtils.newBuilder("+ "), items.get(position).amount, h.amountView);
        } else if (items.get(position).transactionType.equals("2")) {
            AppUtils.appendToText(AppUtils.newBuilder("- "), items.get(position).amount, h.amountView);
            h.imageLayout.setBackgroundResource(R.color.red);
        } else {
            h.amountView.setText(items.get(position).amount);
            h.imageLayout.setBackgroundResource(R.color.grey);
        }

        // The position is fixed inside the listener at bind time.
        h.rootLayout.setOnClickListener(new WalletHistoryClickListener(this, h, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
