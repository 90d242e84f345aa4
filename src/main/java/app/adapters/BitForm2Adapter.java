/*
 * Binds each Bitform2Model in the caller's list to a bitform2list row, filling the number, pana
 * and points views. Each remove icon gets a RemoveItemClickListener that carries the row position,
 * this adapter and the row's holder. The list is held by reference, so the caller and the listener
 * work on the same rows the adapter counts.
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

import app.model.Bitform2Model;
import app.util.AppUtils;

/**
 * Lists the rows of a combination reply (number, pana kind, points); the remove icon drops a row.
 */
public final class BitForm2Adapter extends RecyclerView.Adapter<BitForm2Adapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so changes made to it elsewhere show up in
     * getItemCount and binding.
     */
    public final ArrayList<Bitform2Model> items;
    public final String typeScreen;

    public BitForm2Adapter(Context context, ArrayList<Bitform2Model> result) {
        // Passes an empty typeScreen; onBindViewHolder never reads typeScreen, so both
        // constructors bind rows the same way.
        this(context, result, "");
    }

    public BitForm2Adapter(Context context, ArrayList<Bitform2Model> result, String typeScreen) {
        this.items = result;
        this.typeScreen = typeScreen;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final TextView pana;
        public final TextView points;
        public final ImageView closeBid;

        public ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tvdigits);
            pana = itemView.findViewById(R.id.tvpana);
            points = itemView.findViewById(R.id.tvpoints);
            closeBid = itemView.findViewById(R.id.closebid);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.bitform2list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position given here is used directly, so it must lie within items at bind time.
        Bitform2Model row = items.get(position);
        holder.number.setText(row.number);
        holder.pana.setText(row.pana);
        holder.points.setText(row.points);
        // A new listener is set on every bind, so a recycled holder drops the listener of the row
        // it showed before and carries only the current position.
        holder.closeBid.setOnClickListener(new RemoveItemClickListener(0, position, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
