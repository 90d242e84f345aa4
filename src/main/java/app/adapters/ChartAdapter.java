/*
 * Shows one row per market from a list of ResultHome items, with the game name and its open and
 * close times, using the charts layout. Each row gets two click targets. The background always
 * opens the chart through OpenChartClickListener with mode 0. The play area either shows a toast
 * or opens the chart with mode 1, depending on the rvstatus string given at construction. The
 * listeners read context and items from this adapter, so those fields are shared with them.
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

import app.model.ResultHome;
import app.util.AppUtils;

public final class ChartAdapter extends RecyclerView.Adapter {
    public final ArrayList<ResultHome> items;
    public final Context context;
    /**
     * Compared with "0".equals, so a null value counts as not "0" and the play area opens the
     * chart.
     */
    public final String rvstatus;

    public ChartAdapter(Context context, ArrayList<ResultHome> result, String rvstatus) {
        this.context = context;
        this.items = result;
        this.rvstatus = rvstatus;
    }

    public static final class ChartViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView openTimeView;
        public TextView closeTimeView;
        public RelativeLayout backLayout;
        public RelativeLayout playLayout;

        public ChartViewHolder(View itemView) {
            super(itemView);
            View rlback = itemView.findViewById(R.id.rlback);
            this.backLayout = (RelativeLayout) rlback;
            View tvtitle = itemView.findViewById(R.id.tvtitle);
            this.titleView = (TextView) tvtitle;
            View tvopentime = itemView.findViewById(R.id.tvopentime);
            this.openTimeView = (TextView) tvopentime;
            View tvclosetime = itemView.findViewById(R.id.tvclosetime);
            this.closeTimeView = (TextView) tvclosetime;
            View playrelay = itemView.findViewById(R.id.playrelay);
            this.playLayout = (RelativeLayout) playrelay;
        }
    }

    @NonNull
    @Override
    public ChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charts, parent, false);
        return new ChartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ChartViewHolder h = (ChartViewHolder) holder;

        h.titleView.setText(items.get(position).gameName);
        // The "Open: " and "Close: " labels are handed to AppUtils together with the time value
        // and the target view.
        AppUtils.appendToText(AppUtils.newBuilder("Open: "), items.get(position).openTime, h.openTimeView);
        AppUtils.appendToText(AppUtils.newBuilder("Close: "), items.get(position).closeTime, h.closeTimeView);
        // Status "0" gives the play area a GameToastClickListener instead of a chart opener; for
        // example, rvstatus "1" or null skips this branch and reaches the opener below.
        if ("0".equals(this.rvstatus)) {
            h.playLayout.setOnClickListener(new GameToastClickListener(this));
        }
        h.backLayout.setOnClickListener(new OpenChartClickListener(0, position, this));
        // The play area opens the chart unless rvstatus "0" gave it the toast just above.
        if (!"0".equals(this.rvstatus)) {
            h.playLayout.setOnClickListener(new OpenChartClickListener(1, position, this));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
