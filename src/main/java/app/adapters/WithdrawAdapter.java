/*
 * Shows withdraw requests from WithdrawTransactionModel items in rows of the
 * withdrawtransactionlist layout. onBindViewHolder fills the request number, date, remark and
 * amount, then maps two string codes: requestStatus to a coloured status label, and paymentMethod
 * to a method label and an account number. Approved rows get a ChartUrlClickListener on the status
 * text, and every row's root layout gets a WithdrawClickListener that reports to the optional
 * listener field. Both listeners read context and items back from this adapter.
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

import app.model.WithdrawTransactionModel;
import app.util.AppUtils;

public final class WithdrawAdapter extends RecyclerView.Adapter {
    public final ArrayList<WithdrawTransactionModel> items;
    /**
     * Used for colour lookups and, through ChartUrlClickListener, to start the
     * webviewwithdrawfunds activity.
     */
    public final Context context;
    /**
     * Null until set from outside, and WithdrawClickListener skips the callback while it is null.
     */
    public OnWithdrawClickListener listener;

    public interface OnWithdrawClickListener {
        void onWithdrawClick(View view, String amount, String requestNumber);
    }

    public WithdrawAdapter(Context context, ArrayList<WithdrawTransactionModel> result) {
        this.context = context;
        this.items = result;
    }

    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;
        public TextView withView;
        public TextView dateView;
        public TextView statusView;
        public TextView paymentView;
        public TextView numberView;
        public RelativeLayout rootLayout;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            View tvstatus = itemView.findViewById(R.id.tvstatus);
            this.statusView = (TextView) tvstatus;
            View tvpayment = itemView.findViewById(R.id.tvpayment);
            this.paymentView = (TextView) tvpayment;
            View tvnumber = itemView.findViewById(R.id.tvnumber);
            this.numberView = (TextView) tvnumber;
            View tvdate = itemView.findViewById(R.id.tvdate);
            this.dateView = (TextView) tvdate;
            View tvtitle = itemView.findViewById(R.id.tvtitle);
            this.titleView = (TextView) tvtitle;
            View tvamount = itemView.findViewById(R.id.tvamount);
            this.amountView = (TextView) tvamount;
            View rl = itemView.findViewById(R.id.rl);
            this.rootLayout = (RelativeLayout) rl;

            View tvwith = itemView.findViewById(R.id.tvwith);
            this.withView = (TextView) tvwith;
        }
    }

    @NonNull
    @Override
    public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.withdrawtransactionlist, parent, false);
        return new WithdrawViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // - get data from your itemsList at this position
        // - replace the contents of the view with that itemsList

        WithdrawViewHolder h = (WithdrawViewHolder) holder;

        h.titleView.setText(items.get(position).requestNumber);
        h.dateView.setText(items.get(position).insertDate);
        h.withView.setText(items.get(position).remark);
        // The amount always gets the "+ " label here, whatever the status.
        AppUtils.appendToText(AppUtils.newBuilder("+ "), items.get(position).requestAmount, h.amountView);

        // requestStatus must be non-null because equals is called on it. "0" is pending and "1"
        // rejected, while any other value, such as "2", is shown as approved with a
        // ChartUrlClickListener on the status text.
        if (items.get(position).requestStatus.equals("0")) {
            AppUtils.setTextColorRes(context, R.color.lightblue, h.statusView);
            h.statusView.setText("Pending");
            // A reused row must not keep the receipt link of an approved row.
            h.statusView.setOnClickListener(null);
        } else if (items.get(position).requestStatus.equals("1")) {
            AppUtils.setTextColorRes(context, R.color.red, h.statusView);
            h.statusView.setText("Rejected");
            h.statusView.setOnClickListener(null);
        } else {
            AppUtils.setTextColorRes(context, R.color.green, h.statusView);
            h.statusView.setText("Approved ");
            h.statusView.setOnClickListener(new ChartUrlClickListener(this, position));
        }

        // paymentMethod must be non-null. Codes "1" to "3" each choose a label and their own
        // number field, and any other code falls through to the fourth label and its number field.
        if (items.get(position).paymentMethod.equals("1")) {
            h.paymentView.setText("Bank Transfer");
            h.numberView.setText(items.get(position).acNumber);
        } else if (items.get(position).paymentMethod.equals("2")) {
            h.paymentView.setText("PayTM");
            h.numberView.setText(items.get(position).paytmNumber);
        } else if (items.get(position).paymentMethod.equals("3")) {
            h.paymentView.setText("Google Pay");
            h.numberView.setText(items.get(position).googlePayNumber);
        } else {
            h.paymentView.setText("PhonePe");
            h.numberView.setText(items.get(position).phonePayNumber);
        }
        // Holds the bound position, so a click reports the amount and request number of that item.
        h.rootLayout.setOnClickListener(new WithdrawClickListener(this, h, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
