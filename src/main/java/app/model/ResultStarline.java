/*
 * Holds one result entry as ten values, nine Strings and the int msgStatus, set once by the
 * constructor and carrying no JSON annotations. It has the same fields as ResultHome except
 * gameNameLetter and webChartUrl, declared in a different order. equals, hashCode and toString
 * each follow this declaration order, from gameId to closeResult.
 */
package app.model;

import app.util.AppUtils;
import java.util.Objects;

public final class ResultStarline {
    public final String gameId;
    public final String gameName;
    public final String gameNameHindi;
    public final String openTime;
    public final String openTimeSort;
    public final String closeTime;
    public final String msg;
    public final int msgStatus;
    public final String openResult;
    public final String closeResult;

    /**
     * Snake_case parameters are copied into the camelCase fields one to one. Nine of them are
     * Strings, so argument order at the call site is the only thing that routes each value
     * correctly.
     */
    public ResultStarline(String game_id, String game_name, String game_name_hindi, String open_time, String open_time_sort, String close_time, String msg, int msgStatus, String open_result, String close_result) {
        this.gameId = game_id;
        this.gameName = game_name;
        this.gameNameHindi = game_name_hindi;
        this.openTime = open_time;
        this.openTimeSort = open_time_sort;
        this.closeTime = close_time;
        this.msg = msg;
        this.msgStatus = msgStatus;
        this.openResult = open_result;
        this.closeResult = close_result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null and objects of any other type are rejected here. Because the class is final, equals
        // stays symmetric.
        if (!(obj instanceof ResultStarline)) {
            return false;
        }
        ResultStarline resultStarline = (ResultStarline) obj;
        // Every String is compared null-safely with Objects.equals and msgStatus with ==.
        // Evaluation stops at the first mismatch.
        return Objects.equals(this.gameId, resultStarline.gameId) && Objects.equals(this.gameName, resultStarline.gameName) && Objects.equals(this.gameNameHindi, resultStarline.gameNameHindi) && Objects.equals(this.openTime, resultStarline.openTime) && Objects.equals(this.openTimeSort, resultStarline.openTimeSort) && Objects.equals(this.closeTime, resultStarline.closeTime) && Objects.equals(this.msg, resultStarline.msg) && this.msgStatus == resultStarline.msgStatus && Objects.equals(this.openResult, resultStarline.openResult) && Objects.equals(this.closeResult, resultStarline.closeResult);
    }

    @Override
    public int hashCode() {
        String gameId = this.gameId;
        int lastHash = 0;
        // This uses the same multiply-by-31 chain as ResultHome, seeded with 0, but over this
        // class's field order. The same values therefore hash differently in the two classes.
        int gameIdHash = (gameId != null ? gameId.hashCode() : 0) * 31;
        String gameName = this.gameName;
        int gameNameHash = (gameIdHash + (gameName != null ? gameName.hashCode() : 0)) * 31;
        String gameNameHindi = this.gameNameHindi;
        int gameNameHindiHash = (gameNameHash + (gameNameHindi != null ? gameNameHindi.hashCode() : 0)) * 31;
        String openTime = this.openTime;
        int openTimeHash = (gameNameHindiHash + (openTime != null ? openTime.hashCode() : 0)) * 31;
        String openTimeSort = this.openTimeSort;
        int openTimeSortHash = (openTimeHash + (openTimeSort != null ? openTimeSort.hashCode() : 0)) * 31;
        String closeTime = this.closeTime;
        int closeTimeHash = (openTimeSortHash + (closeTime != null ? closeTime.hashCode() : 0)) * 31;
        String msg = this.msg;
        // msgStatus sits two steps before the end here. With all Strings null and msgStatus 1,
        // this gives 31, openResult multiplies it to 961, and closeResult adds 0, so the result is
        // 961.
        int msgStatusHash = (((closeTimeHash + (msg != null ? msg.hashCode() : 0)) * 31) + this.msgStatus) * 31;
        String openResult = this.openResult;
        int openResultHash = (msgStatusHash + (openResult != null ? openResult.hashCode() : 0)) * 31;
        String closeResult = this.closeResult;
        // closeResult's hash is added unscaled. Only closeResult = "a" gives 97, and only
        // openResult = "a" gives 3007.
        if (closeResult != null) {
            lastHash = closeResult.hashCode();
        }
        return openResultHash + lastHash;
    }

    @Override
    public String toString() {
        // The header is "Resultstarline(" and the labels are the snake_case parameter names, such
        // as msg_status, not the field names. The last value and ")" go through
        // AppUtils.finishBuilder.
        StringBuilder sb = AppUtils.startBuilder("Resultstarline(game_id=");
        sb.append(this.gameId);
        sb.append(", game_name=");
        sb.append(this.gameName);
        sb.append(", game_name_hindi=");
        sb.append(this.gameNameHindi);
        sb.append(", open_time=");
        sb.append(this.openTime);
        sb.append(", open_time_sort=");
        sb.append(this.openTimeSort);
        sb.append(", close_time=");
        sb.append(this.closeTime);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(", msg_status=");
        sb.append(this.msgStatus);
        sb.append(", open_result=");
        sb.append(this.openResult);
        sb.append(", close_result=");
        return AppUtils.finishBuilder(sb, this.closeResult, ")");
    }
}
