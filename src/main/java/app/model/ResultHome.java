/*
 * Holds one result entry as twelve values, eleven Strings and the int msgStatus, all set once by
 * the constructor and never changed afterwards. Each @SerializedName ties a field to a snake_case
 * JSON key, so Gson can map a JSON object onto an instance and write one back out. equals,
 * hashCode and toString each walk the same twelve fields in the same order. Two instances built
 * from the same values therefore compare equal, hash alike and print alike.
 */
package app.model;

import app.util.AppUtils;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class ResultHome {
    /**
     * The string in each annotation is the JSON key. Renaming the Java field keeps mapping intact,
     * but editing the string stops that key from being read into this field.
     */
    @SerializedName("close_result")
    public final String closeResult;
    @SerializedName("close_time")
    public final String closeTime;
    @SerializedName("game_id")
    public final String gameId;
    @SerializedName("game_name")
    public final String gameName;
    @SerializedName("game_name_hindi")
    public final String gameNameHindi;
    @SerializedName("game_name_letter")
    public final String gameNameLetter;
    @SerializedName("msg")
    public final String msg;
    /**
     * msgStatus is the only primitive field, so it can never be null. equals compares it with ==
     * and hashCode adds its value directly instead of calling hashCode on it.
     */
    @SerializedName("msg_status")
    public final int msgStatus;
    @SerializedName("open_result")
    public final String openResult;
    @SerializedName("open_time")
    public final String openTime;
    @SerializedName("open_time_sort")
    public final String openTimeSort;
    @SerializedName("web_chart_url")
    public final String webChartUrl;

    /**
     * Arguments are stored positionally, and eleven of them are Strings, so swapped arguments at a
     * call site compile without error. The last parameter, webchart, lands in webChartUrl.
     */
    public ResultHome(String closeResult, String closeTime, String gameId, String gameName, String gameNameHindi, String gameNameLetter, String msg, int msgStatus, String openResult, String openTime, String openTimeSort, String webchart) {
        this.closeResult = closeResult;
        this.closeTime = closeTime;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameNameHindi = gameNameHindi;
        this.gameNameLetter = gameNameLetter;
        this.msg = msg;
        this.msgStatus = msgStatus;
        this.openResult = openResult;
        this.openTime = openTime;
        this.openTimeSort = openTimeSort;
        this.webChartUrl = webchart;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This check also rejects null, since instanceof is false for null. Because the class is
        // final, no subclass can make equals asymmetric.
        if (!(obj instanceof ResultHome)) {
            return false;
        }
        ResultHome resultHome = (ResultHome) obj;
        // Objects.equals counts two nulls as equal, so a field that is null on both sides still
        // matches. The && chain stops at the first field that differs.
        return Objects.equals(this.closeResult, resultHome.closeResult) && Objects.equals(this.closeTime, resultHome.closeTime) && Objects.equals(this.gameId, resultHome.gameId) && Objects.equals(this.gameName, resultHome.gameName) && Objects.equals(this.gameNameHindi, resultHome.gameNameHindi) && Objects.equals(this.gameNameLetter, resultHome.gameNameLetter) && Objects.equals(this.msg, resultHome.msg) && this.msgStatus == resultHome.msgStatus && Objects.equals(this.openResult, resultHome.openResult) && Objects.equals(this.openTime, resultHome.openTime) && Objects.equals(this.openTimeSort, resultHome.openTimeSort) && Objects.equals(this.webChartUrl, resultHome.webChartUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them: start at 0, add each field's
        // hash, with null counting as 0, and multiply by 31 before the next field. Int overflow
        // wraps silently. The wrap is deterministic, so equal objects still get equal hashes.
        String closeResult = this.closeResult;
        int lastHash = 0;
        int closeResultHash = (closeResult != null ? closeResult.hashCode() : 0) * 31;
        String closeTime = this.closeTime;
        int closeTimeHash = (closeResultHash + (closeTime != null ? closeTime.hashCode() : 0)) * 31;
        String gameId = this.gameId;
        int gameIdHash = (closeTimeHash + (gameId != null ? gameId.hashCode() : 0)) * 31;
        String gameName = this.gameName;
        int gameNameHash = (gameIdHash + (gameName != null ? gameName.hashCode() : 0)) * 31;
        String gameNameHindi = this.gameNameHindi;
        int gameNameHindiHash = (gameNameHash + (gameNameHindi != null ? gameNameHindi.hashCode() : 0)) * 31;
        String gameNameLetter = this.gameNameLetter;
        int gameNameLetterHash = (gameNameHindiHash + (gameNameLetter != null ? gameNameLetter.hashCode() : 0)) * 31;
        String msg = this.msg;
        // msgStatus is folded in between msg and openResult. Worked case: every String null and
        // msgStatus 1 gives 31 here, then three more multiplications by 31 (for openResult,
        // openTime and openTimeSort) give 923521.
        int msgStatusHash = (((gameNameLetterHash + (msg != null ? msg.hashCode() : 0)) * 31) + this.msgStatus) * 31;
        String openResult = this.openResult;
        int openResultHash = (msgStatusHash + (openResult != null ? openResult.hashCode() : 0)) * 31;
        String openTime = this.openTime;
        int openTimeHash = (openResultHash + (openTime != null ? openTime.hashCode() : 0)) * 31;
        String openTimeSort = this.openTimeSort;
        int openTimeSortHash = (openTimeHash + (openTimeSort != null ? openTimeSort.hashCode() : 0)) * 31;
        String webChartUrl = this.webChartUrl;
        // webChartUrl is added last without a trailing multiply. Only webChartUrl = "a" (hash 97)
        // gives 97, while only openTimeSort = "a" gives 97 × 31 = 3007.
        if (webChartUrl != null) {
            lastHash = webChartUrl.hashCode();
        }
        return openTimeSortHash + lastHash;
    }

    @Override
    public String toString() {
        // Each label is appended just before its value. The final value and the closing ")" are
        // handed to AppUtils.finishBuilder instead of being appended here.
        StringBuilder sb = AppUtils.startBuilder("ResultHome(closeResult=");
        sb.append(this.closeResult);
        sb.append(", closeTime=");
        sb.append(this.closeTime);
        sb.append(", gameId=");
        sb.append(this.gameId);
        sb.append(", gameName=");
        sb.append(this.gameName);
        sb.append(", gameNameHindi=");
        sb.append(this.gameNameHindi);
        sb.append(", gameNameLetter=");
        sb.append(this.gameNameLetter);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(", msgStatus=");
        sb.append(this.msgStatus);
        sb.append(", openResult=");
        sb.append(this.openResult);
        sb.append(", openTime=");
        sb.append(this.openTime);
        sb.append(", openTimeSort=");
        sb.append(this.openTimeSort);
        // The label is the constructor parameter name webchart, not the field name webChartUrl.
        sb.append(", webchart=");
        return AppUtils.finishBuilder(sb, this.webChartUrl, ")");
    }
}
