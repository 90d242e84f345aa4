/*
 * Immutable, Serializable record of eight Strings set once by the constructor. equals, hashCode
 * and toString each cover all eight in declaration order, from gameName to bidDate, so equal
 * instances also hash and print the same. Nothing here parses or checks the values; they stay text
 * exactly as passed in.
 */
package app.model;

import app.util.AppUtils;
import java.io.Serializable;
import java.util.Objects;

/**
 * Serialization works because every field is a String. A field whose type is not Serializable
 * would make writing an instance fail at runtime.
 */
public final class StarlineBidHistoryModel implements Serializable {
    public final String gameName;
    public final String pana;
    public final String session;
    public final String digits;
    public final String closeDigits;
    public final String points;
    public final String bidTxId;
    public final String bidDate;

    /**
     * All eight parameters are Strings, so only the argument order at the call site keeps values
     * such as closedigits, points and bid_tx_id in the right fields.
     */
    public StarlineBidHistoryModel(String game_name, String pana, String session, String digits, String closedigits, String points, String bid_tx_id, String bid_date) {
        this.gameName = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closeDigits = closedigits;
        this.points = points;
        this.bidTxId = bid_tx_id;
        this.bidDate = bid_date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and every other type. The final class keeps equality symmetric.
        if (!(obj instanceof StarlineBidHistoryModel)) {
            return false;
        }
        StarlineBidHistoryModel starlineBidHistoryModel = (StarlineBidHistoryModel) obj;
        // Values are compared as text, with no numeric parsing, so points "10" and "010" make two
        // instances unequal. Nulls on both sides count as a match.
        return Objects.equals(this.gameName, starlineBidHistoryModel.gameName) && Objects.equals(this.pana, starlineBidHistoryModel.pana) && Objects.equals(this.session, starlineBidHistoryModel.session) && Objects.equals(this.digits, starlineBidHistoryModel.digits) && Objects.equals(this.closeDigits, starlineBidHistoryModel.closeDigits) && Objects.equals(this.points, starlineBidHistoryModel.points) && Objects.equals(this.bidTxId, starlineBidHistoryModel.bidTxId) && Objects.equals(this.bidDate, starlineBidHistoryModel.bidDate);
    }

    @Override
    public int hashCode() {
        String gameName = this.gameName;
        int lastHash = 0;
        // Seed 0, and each non-last field is added and then multiplied by 31. All fields null
        // gives 0. Only bidDate = "a" gives 97, and only bidTxId = "a" gives 3007.
        int gameNameHash = (gameName != null ? gameName.hashCode() : 0) * 31;
        String pana = this.pana;
        int panaHash = (gameNameHash + (pana != null ? pana.hashCode() : 0)) * 31;
        String session = this.session;
        int sessionHash = (panaHash + (session != null ? session.hashCode() : 0)) * 31;
        String digits = this.digits;
        int digitsHash = (sessionHash + (digits != null ? digits.hashCode() : 0)) * 31;
        String closeDigits = this.closeDigits;
        int closeDigitsHash = (digitsHash + (closeDigits != null ? closeDigits.hashCode() : 0)) * 31;
        String points = this.points;
        int pointsHash = (closeDigitsHash + (points != null ? points.hashCode() : 0)) * 31;
        String bidTxId = this.bidTxId;
        int bidTxIdHash = (pointsHash + (bidTxId != null ? bidTxId.hashCode() : 0)) * 31;
        String bidDate = this.bidDate;
        if (bidDate != null) {
            lastHash = bidDate.hashCode();
        }
        return bidTxIdHash + lastHash;
    }

    @Override
    public String toString() {
        // The header is lowercase, and the labels follow the parameter names, such as closedigits
        // and bid_tx_id, rather than the field names. The final value and ")" go to
        // AppUtils.finishBuilder.
        StringBuilder sb = AppUtils.startBuilder("starlinebidhistorymodel(game_name=");
        sb.append(this.gameName);
        sb.append(", pana=");
        sb.append(this.pana);
        sb.append(", session=");
        sb.append(this.session);
        sb.append(", digits=");
        sb.append(this.digits);
        sb.append(", closedigits=");
        sb.append(this.closeDigits);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", bid_tx_id=");
        sb.append(this.bidTxId);
        sb.append(", bid_date=");
        return AppUtils.finishBuilder(sb, this.bidDate, ")");
    }
}
