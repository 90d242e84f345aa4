/*
 * Lists winning records from WinningHistoryModel items in rows of the winningresquesthistorylist
 * layout, filling amount, date, bid number, game title and digit text through AppUtils helpers.
 * Each row's root layout gets a WinningRequestClickListener holding this adapter, the holder and
 * the bound position. On a click, that listener reads the public listener field and the shared
 * items list. The listener field starts null and must be assigned from outside before row clicks
 * are reported.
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

import app.model.WinningHistoryModel;
import app.util.AppUtils;

public final class WinningRequestAdapter extends RecyclerView.Adapter {
    public final ArrayList<WinningHistoryModel> items;
    /**
     * Left null by the constructor, and while it is null WinningRequestClickListener ignores row
     * clicks.
     */
    public OnWinningClickListener listener;

    public interface OnWinningClickListener {
        void onWinningItemClick(View view, String winingDate);
    }

    public WinningRequestAdapter(Context context, ArrayList<WinningHistoryModel> result) {

        this.items = result;
    }

    public static final class WinningRequestViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;
        public TextView withView;
        public TextView dateView;
        public TextView digitView;
        public RelativeLayout rootLayout;

        public WinningRequestViewHolder(View itemView) {
            super(itemView);
            View tvdigit = itemView.findViewById(R.id.tvdigit);
            this.digitView = (TextView) tvdigit;
            View tvtitle = itemView.findViewById(R.id.tvtitle);
            this.titleView = (TextView) tvtitle;
            View tvdate = itemView.findViewById(R.id.tvdate);
            this.dateView = (TextView) tvdate;
            View tvamount = itemView.findViewById(R.id.tvamount);
            this.amountView = (TextView) tvamount;
            View rl = itemView.findViewById(R.id.rl);
            RelativeLayout relativeLayout = (RelativeLayout) rl;

            this.rootLayout = relativeLayout;

            View tvwith = itemView.findViewById(R.id.tvwith);
            this.withView = (TextView) tvwith;
        }
    }

    @NonNull
    @Override
    public WinningRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.winningresquesthistorylist, parent, false);
        return new WinningRequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        WinningRequestViewHolder h = (WinningRequestViewHolder) holder;
        // The amount and the " Points" suffix go to AppUtils with an empty builder for amountView.
        AppUtils.appendTwoToText(new StringBuilder(), items.get(position).amount, " Points", h.amountView);
        h.dateView.setText(items.get(position).winingDate);
        AppUtils.appendToText(AppUtils.newBuilder("Bid#-"), items.get(position).txRequestNumber, h.withView);
        // The builder starts with the game name and " (", and pana and ")" are passed along with
        // titleView.
        AppUtils.appendTwoToText(new StringBuilder().append(items.get(position).gameName).append(" ("), items.get(position).pana, ")", h.titleView);
        // The digit label, the digits and a trailing " -" are handed to AppUtils for digitView.
        AppUtils.appendTwoToText(AppUtils.newBuilder("Digit: "), items.get(position).digits, " -", h.digitView);

        h.rootLayout.setOnClickListener(new WinningRequestClickListener(this, h, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
