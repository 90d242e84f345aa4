/*
 * Binds each ResultStarline to a gameresultlist row showing its name, open time, result and status
 * message. Tapping the row starts starlinegames, passing the game's name as "title" and its id as
 * "id". The stored context is what starts that activity, so it must be able to launch activities.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.R;
import com.e.AkMatka.starlinegames;

import java.util.ArrayList;

import app.model.ResultStarline;
import app.util.AppUtils;

/**
 * Lists the starline games (name, time, result, status); a row opens starlinegames for its game.
 */
public final class GameResultAdapter extends RecyclerView.Adapter {
    /**
     * Used only to build and start the starlinegames intent from the click handler.
     */
    public final Context context;
    public final ArrayList<ResultStarline> items;

    public GameResultAdapter(Context context, ArrayList<ResultStarline> result) {
        this.context = context;
        this.items = result;
    }

    public static final class GameResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView resultView;
        public TextView statusView;
        public RelativeLayout rowLayout;

        public GameResultViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvtitle);
            this.timeView = (TextView) itemView.findViewById(R.id.tvopentime);
            this.resultView = (TextView) itemView.findViewById(R.id.tvresult);
            this.statusView = (TextView) itemView.findViewById(R.id.tvstatus);
            this.rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    @NonNull
    @Override
    public GameResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent, "parent", R.layout.gameresultlist, parent, false);
        return new GameResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The adapter is declared with a raw type, so the holder arrives as a plain ViewHolder.
        // The cast holds because onCreateViewHolder only ever creates GameResultViewHolder.
        GameResultViewHolder h = (GameResultViewHolder) holder;
        // Final so the anonymous click listener can read it; each bound row's listener keeps its
        // own game.
        final ResultStarline game = items.get(position);
        h.titleView.setText(game.gameName);
        h.timeView.setText(game.openTime);
        // The pana and its digit, e.g. "480-2"; stars until the result is declared.
        h.resultView.setText(game.openResult.isEmpty() ? "***-*" : game.openResult + "-" + game.closeResult);
        h.statusView.setText(game.msg);
        // The listener is set again on every bind, so a recycled row opens the game it now shows,
        // not the one it showed earlier.
        h.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, starlinegames.class);
                // starlinegames reads these extras under the keys "title" and "id".
                intent.putExtra("title", game.gameName);
                intent.putExtra("id", game.gameId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
