/*
 * Binds each ResultHome to a resultlist row and sets two click areas. The play area depends on the
 * single bettingStatus given to the constructor. When it is "0", every row's play area gets a
 * GameToastClickListener. Otherwise the play area starts Games with the market's name and id. The
 * chart area always starts webview with the market's chart URL, whatever the betting status.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.Games;
import com.e.AkMatka.R;
import com.e.AkMatka.webview;

import java.util.ArrayList;

import app.model.ResultHome;
import app.util.AppUtils;

/**
 * Lists the markets of the home tab: name, results, open and close times and the betting message.
 * The play area opens the market's game types, the chart area its chart page; with betting status
 * "0" the play area only shows GameToastClickListener's toast.
 */
public final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
    public final Context context;
    public final ArrayList<ResultHome> items;
    /**
     * One value for the whole list, fixed at construction; changing the betting state means
     * building a new adapter.
     */
    public final String bettingStatus;

    public ResultAdapter(Context context, ArrayList<ResultHome> result, String bettingStatus) {
        this.context = context;
        this.items = result;
        this.bettingStatus = bettingStatus;
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView resultView;
        public final TextView openTimeView;
        public final TextView closeTimeView;
        public final TextView msgView;
        public final RelativeLayout playLayout;
        public final RelativeLayout chartLayout;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvtitle);
            resultView = itemView.findViewById(R.id.tvresult);
            openTimeView = itemView.findViewById(R.id.tvopentime);
            closeTimeView = itemView.findViewById(R.id.tvclosetime);
            msgView = itemView.findViewById(R.id.tvmsg);
            playLayout = itemView.findViewById(R.id.playrelay);
            chartLayout = itemView.findViewById(R.id.chartrelay);
        }
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultlist, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder h, int position) {
        final ResultHome item = items.get(position);
        h.titleView.setText(item.gameName);
        // e.g. "128-1" and "6-457" show as "128-16-457"
        h.resultView.setText(item.openResult + item.closeResult);
        // The label builder and the market time go through AppUtils into the open-time view, and
        // the close-time line is filled the same way.
        AppUtils.appendToText(AppUtils.newBuilder("Open: "), item.openTime, h.openTimeView);
        AppUtils.appendToText(AppUtils.newBuilder("Close: "), item.closeTime, h.closeTimeView);
        h.msgView.setText(item.msg);
        // "0".equals is null-safe, so a null or any other status value enables play.
        if ("0".equals(bettingStatus)) {
            h.playLayout.setOnClickListener(new GameToastClickListener(context));
        } else {
            // The lambda captures this row's item, so each play area opens its own market with its
            // name as "title" and its id as "id".
            h.playLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, Games.class);
                intent.putExtra("title", item.gameName);
                intent.putExtra("id", item.gameId);
                context.startActivity(intent);
            });
        }
        // Not gated by bettingStatus, so charts stay reachable when betting is off; the URL
        // travels as "charturl".
        h.chartLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, webview.class);
            intent.putExtra("charturl", item.webChartUrl);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
