/*
 * Binds each TransactionItem to a transactionlist row: the amount with a " Points" suffix, the
 * request number, the date and a status word from fundStatus. The reject remark appears only when
 * it holds real text. Tapping a row passes the item's id and fundStatus to the optional
 * OnItemClickListener. A listener set after binding is still used, because the click reads the
 * field when it happens.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.R;

import java.util.ArrayList;

import app.model.TransactionItem;

/**
 * Lists the user's deposit requests (AddFunds): amount, request number, date and status.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    public final ArrayList<TransactionItem> items;
    public final Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, String transactionId, String amountStatus);
    }

    public TransactionAdapter(Context context, ArrayList<TransactionItem> result) {
        this.context = context;
        this.items = result;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final TextView amountView;
        public final TextView requestNumberView;
        public final TextView dateView;
        public final TextView statusView;
        public final TextView remarkView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            this.amountView = (TextView) itemView.findViewById(R.id.tvamount);
            this.requestNumberView = (TextView) itemView.findViewById(R.id.tvrequestnumber);
            this.dateView = (TextView) itemView.findViewById(R.id.tvdate);
            this.statusView = (TextView) itemView.findViewById(R.id.tvstatus);
            this.remarkView = (TextView) itemView.findViewById(R.id.tvremark);
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactionlist, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder h, int position) {
        final TransactionItem item = items.get(position);
        // e.g. amount "500" shows as "500 Points"; a null amount would show "null Points".
        h.amountView.setText(item.amount + " Points");
        h.requestNumberView.setText(item.txRequestNumber);
        h.dateView.setText(item.insertDate);
        // the same codes as the last request on AddFunds: "0" pending, "1" rejected, else approved
        if ("0".equals(item.fundStatus)) {
            h.statusView.setText("Pending");
        } else if ("1".equals(item.fundStatus)) {
            h.statusView.setText("Rejected");
        } else {
            h.statusView.setText("Approved");
        }
        // The remark counts only when it is non-null, non-empty and not the literal text "null",
        // which a server can send for a missing value. For example, "null" hides the view and
        // "Wrong UTR" shows it.
        boolean hasRemark = item.rejectRemark != null && !item.rejectRemark.isEmpty() && !"null".equals(item.rejectRemark);
        // The text is cleared when there is no remark, so a recycled row never keeps an older
        // remark.
        h.remarkView.setText(hasRemark ? item.rejectRemark : "");
        h.remarkView.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        h.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(v, item.id, item.fundStatus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
