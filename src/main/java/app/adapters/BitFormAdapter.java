/*
 * Binds each BitformModel in the caller's list to a bitformlist row, showing its number and
 * points, plus the close number when typeScreen is "2". Each remove icon gets a
 * SelectItemClickListener built from the row position, this adapter and the holder. The optional
 * ItemSelectListener is kept in a public field so that listener can reach it. The list is shared
 * by reference with the caller.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.R;

import java.util.ArrayList;

import app.model.BitformModel;
import app.util.AppUtils;

/**
 * Lists the bid rows of the bid screen. typeScreen "1" shows the number and points of each row,
 * "2" also the close number. The remove icon reports the row's points to the listener and
 * removes the row.
 */
public final class BitFormAdapter extends RecyclerView.Adapter<BitFormAdapter.ChartViewHolder> {
    /**
     * Held by reference; rows added or removed through this list change what the adapter shows.
     */
    public final ArrayList<BitformModel> items;
    public final String typeScreen;
    /**
     * Told about a removed row; may be null.
     */
    public ItemSelectListener listener;

    /**
     * The String is the row's value field as the existing docs describe it; an implementation must
     * cope with whatever text the row holds.
     */
    public interface ItemSelectListener {
        void onItemSelect(View view, String value);
    }

    public BitFormAdapter(Context context, ArrayList<BitformModel> result, String typeScreen) {
        this.items = result;
        this.typeScreen = typeScreen;
    }

    public ItemSelectListener getClickListener() {
        return listener;
    }

    public void setClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public static final class ChartViewHolder extends RecyclerView.ViewHolder {
        public final TextView accountNumber;
        public final TextView closeNumber;
        public final TextView points;
        public final ImageView closeBid;

        public ChartViewHolder(View itemView) {
            super(itemView);
            accountNumber = itemView.findViewById(R.id.tvdigits);
            closeNumber = itemView.findViewById(R.id.tvclosedigits);
            points = itemView.findViewById(R.id.tvpoints);
            closeBid = itemView.findViewById(R.id.closebid);
        }
    }

    @NonNull
    @Override
    public ChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.bitformlist, parent, false);
        return new ChartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChartViewHolder holder, int position) {
        BitformModel row = items.get(position);
        holder.accountNumber.setText(row.number);
        holder.points.setText(row.value);
        // "2".equals is null-safe, so a null typeScreen, "1" or any other value hides the close
        // number.
        holder.closeNumber.setVisibility("2".equals(typeScreen) ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a recycled holder never keeps the
        // previous row's close number.
        holder.closeNumber.setText(row.closeNumber);
        // A new listener on every bind replaces the one left on a recycled holder and carries the
        // current position.
        holder.closeBid.setOnClickListener(new SelectItemClickListener(0, position, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
