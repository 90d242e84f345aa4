/*
 * Binds a list of starline bid entries into RecyclerView rows inflated from the bitformlist
 * layout. The typeScreen string chosen at construction decides how every row is bound: "1" fills
 * in digits and points and shows the card, and anything else only wires the close icon. Either way
 * the close icon gets a SelectOptionClickListener carrying a mode (0 or 1), the row position, this
 * adapter and the holder, so a click can reach back into the shared items list.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.R;

import java.util.ArrayList;

import app.model.StarlineBidModel;
import app.util.AppUtils;

public final class BidFormAdapter extends RecyclerView.Adapter {
    public final ArrayList<StarlineBidModel> items;
    /**
     * Compared with equals in onBindViewHolder, so it must be non-null; only the exact string "1"
     * selects the full binding.
     */
    public final String typeScreen;
    public OnBidClickListener listener;

    public interface OnBidClickListener {
        void onBidItemClick(View view, String value);
    }

    public BidFormAdapter(Context context, ArrayList<StarlineBidModel> result, String typescreen) {
        this.items = result;
        this.typeScreen = typescreen;
    }

    public static final class BidFormViewHolder extends RecyclerView.ViewHolder {
        public TextView digitsView;
        public TextView pointsView;
        public ImageView closeBidView;
        public CardView listCard;
        public View openBidView;

        public BidFormViewHolder(View itemView) {
            super(itemView);
            this.openBidView = itemView;
            View rl1 = itemView.findViewById(R.id.rl1);
            RelativeLayout layout = (RelativeLayout) rl1;
            View tvdigits = itemView.findViewById(R.id.tvdigits);
            this.digitsView = (TextView) tvdigits;
            View tvpoints = itemView.findViewById(R.id.tvpoints);
            this.pointsView = (TextView) tvpoints;
            View rllist = itemView.findViewById(R.id.rllist);
            this.listCard = (CardView) rllist;
            View closebid = itemView.findViewById(R.id.closebid);
            this.closeBidView = (ImageView) closebid;
        }
    }

    @NonNull
    @Override
    public BidFormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.bitformlist, parent, false);
        return new BidFormViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BidFormViewHolder h = (BidFormViewHolder) holder;
        if (typeScreen.equals("1")) {
            h.listCard.setVisibility(View.VISIBLE);
            h.digitsView.setText(items.get(position).digits);
            h.pointsView.setText(items.get(position).points);
            // Mode 0 with the position bound now; the listener keeps this position, so it refers
            // to the item as it stood at binding time.
            h.closeBidView.setOnClickListener(new SelectOptionClickListener(0, position, this, h));
        } else {
            // Rows on any other screen leave digits, points and card visibility as the layout or
            // an earlier binding left them, and only get mode 1.
            h.closeBidView.setOnClickListener(new SelectOptionClickListener(1, position, this, h));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
