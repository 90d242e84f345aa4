/*
 * Handles the reply to a game-status request made from the Games screen and decides whether to
 * open Game_bid. For game types "2", "6" and "7" the bid screen opens only when the reply's
 * "game_status" is "1"; otherwise a snackbar names the closed session. Every other type opens it
 * whatever the status. The type, title and game id given to the constructor, plus the reply's
 * game_status, travel in the intent extras. The progress dialog is dismissed once the reply
 * parses, on an HTTP error and on failure.
 */
package app.callbacks;

import static app.util.AppUtils.isConnected;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.Game_bid;
import com.e.AkMatka.Games;
import com.e.AkMatka.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class GamesCallback implements Callback<JsonObject> {
    public final Games games;
    /**
     * Game type code compared as a string; "2", "6" and "7" are the only types gated on the
     * session status.
     */
    public final String gameType;
    public final String title;
    public final String gameId;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (isConnected(call, "call", response, "response")) {
                JsonObject body = response.body();
                String responseBody = body.toString();
                JSONObject jsob = new JSONObject(responseBody);
                // Logs the whole parsed reply at error level under the tag "mymy".
                Log.e("mymy", String.valueOf(jsob));

                games.getPDialog().dismiss();

                Intent intent;
                // Example: gameType "6" with game_status "0" shows the Half Sangam snackbar and
                // returns without starting anything, while gameType "1" with the same status still
                // opens Game_bid.
                if (Objects.equals(gameType, "6") || Objects.equals(gameType, "7")
                        || Objects.equals(gameType, "2")) {
                    if (Objects.equals(jsob.getString("game_status"), "1")) {
                        games.getPDialog().dismiss();
                        intent = new Intent(games, Game_bid.class);
                    } else {
                        // Inside this branch the type is "2", "6" or "7", so the final else is
                        // reached only by "7", which gets the Full Sangam text.
                        if (Objects.equals(gameType, "2"))
                            Snackbar.make(games.getMainRelay(),
                                    "Open session is completed. You can't place bid on Jodi Digit",
                                    -1).show();
                        else if (Objects.equals(gameType, "6"))
                            Snackbar.make(games.getMainRelay(),
                                    "Open session is completed. You can't place bid on Half Sangam",
                                    -1).show();
                        else
                            Snackbar.make(games.getMainRelay(),
                                    "Open session is completed. You can't place bid on Full Sangam",
                                    -1).show();
                        games.getPDialog().dismiss();
                        // Returning here skips the extras and startActivity, so the intent is only
                        // built on the paths that open Game_bid.
                        return;
                    }
                } else {
                    games.getPDialog().dismiss();
                    intent = new Intent(games, Game_bid.class);
                }

                // gameType travels under the key "id", while gameId goes under "gameid".
                intent.putExtra("id", gameType);
                intent.putExtra("title", title);
                intent.putExtra("gameid", gameId);
                // game_status is read again and forwarded as is, so for ungated types a closed
                // status such as "0" still reaches Game_bid.
                intent.putExtra("game_status", jsob.getString("game_status"));

                games.startActivity(intent);
                // Replaces the default activity transition with a fade out of this screen and a
                // fade into the next.
                games.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            } else {
                // An HTTP error closes the dialog, then a toast chosen by the code (500 or other)
                // says so.
                games.getPDialog().dismiss();

                Toast.makeText(games, response.code() == 500
                                ? "Internal server error"
                                : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The constructor fixes the type, title and id this one reply will act on.
     */
    public GamesCallback(Games games, String gameType, String title, String gameId) {
        this.games = games;
        this.gameType = gameType;
        this.title = title;
        this.gameId = gameId;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure closes the dialog and shows the throwable's message.
        games.getPDialog().dismiss();
        Toast.makeText(games, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Passes checked JSON errors on unchanged, since the callback declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
