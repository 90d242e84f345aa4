/*
 * Immutable, Serializable record of eleven Strings set once by the constructor. Its fields cover
 * both transaction-style values, from amount to winingDate, and game-style values, from gameName
 * to closeDigits. equals, hashCode and toString each run over all eleven in declaration order, so
 * field order in all three must stay in step if a field is added. No value is parsed or checked.
 */
package app.model;

import app.util.AppUtils;
import java.io.Serializable;
import java.util.Objects;

/**
 * Serialization works because every field is a String.
 */
public final class WinningHistoryModel implements Serializable {
    public final String amount;
    public final String transactionType;
    public final String transactionNote;
    public final String amountStatus;
    public final String txRequestNumber;
    public final String winingDate;
    public final String gameName;
    public final String pana;
    public final String session;
    public final String digits;
    public final String closeDigits;

    /**
     * Eleven String parameters are assigned positionally. Call sites must keep the order exactly,
     * because the compiler cannot catch a swap such as digits and closedigits.
     */
    public WinningHistoryModel(String amount, String transaction_type, String transaction_note, String amount_status, String tx_request_number, String wining_date, String game_name, String pana, String session, String digits, String closedigits) {
        this.amount = amount;
        this.transactionType = transaction_type;
        this.transactionNote = transaction_note;
        this.amountStatus = amount_status;
        this.txRequestNumber = tx_request_number;
        this.winingDate = wining_date;
        this.gameName = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closeDigits = closedigits;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and every other type. The final class keeps equals symmetric.
        if (!(obj instanceof WinningHistoryModel)) {
            return false;
        }
        WinningHistoryModel winningHistoryModel = (WinningHistoryModel) obj;
        // Each pair is compared null-safely as text, and the chain stops at the first difference.
        return Objects.equals(this.amount, winningHistoryModel.amount) && Objects.equals(this.transactionType, winningHistoryModel.transactionType) && Objects.equals(this.transactionNote, winningHistoryModel.transactionNote) && Objects.equals(this.amountStatus, winningHistoryModel.amountStatus) && Objects.equals(this.txRequestNumber, winningHistoryModel.txRequestNumber) && Objects.equals(this.winingDate, winningHistoryModel.winingDate) && Objects.equals(this.gameName, winningHistoryModel.gameName) && Objects.equals(this.pana, winningHistoryModel.pana) && Objects.equals(this.session, winningHistoryModel.session) && Objects.equals(this.digits, winningHistoryModel.digits) && Objects.equals(this.closeDigits, winningHistoryModel.closeDigits);
    }

    @Override
    public int hashCode() {
        String amount = this.amount;
        int lastHash = 0;
        // Seed 0, multiply by 31 after each field except the last, with null counting as 0. Order
        // matters: digits "1" (hash 49) with closeDigits "2" (hash 50) gives 49 × 31 + 50 = 1569.
        // The swapped pair gives 50 × 31 + 49 = 1599.
        int amountHash = (amount != null ? amount.hashCode() : 0) * 31;
        String transactionType = this.transactionType;
        int transactionTypeHash = (amountHash + (transactionType != null ? transactionType.hashCode() : 0)) * 31;
        String transactionNote = this.transactionNote;
        int transactionNoteHash = (transactionTypeHash + (transactionNote != null ? transactionNote.hashCode() : 0)) * 31;
        String amountStatus = this.amountStatus;
        int amountStatusHash = (transactionNoteHash + (amountStatus != null ? amountStatus.hashCode() : 0)) * 31;
        String txRequestNumber = this.txRequestNumber;
        int txRequestNumberHash = (amountStatusHash + (txRequestNumber != null ? txRequestNumber.hashCode() : 0)) * 31;
        String winingDate = this.winingDate;
        int winingDateHash = (txRequestNumberHash + (winingDate != null ? winingDate.hashCode() : 0)) * 31;
        String gameName = this.gameName;
        int gameNameHash = (winingDateHash + (gameName != null ? gameName.hashCode() : 0)) * 31;
        String pana = this.pana;
        int panaHash = (gameNameHash + (pana != null ? pana.hashCode() : 0)) * 31;
        String session = this.session;
        int sessionHash = (panaHash + (session != null ? session.hashCode() : 0)) * 31;
        String digits = this.digits;
        int digitsHash = (sessionHash + (digits != null ? digits.hashCode() : 0)) * 31;
        String closeDigits = this.closeDigits;
        // closeDigits is added unscaled, so only closeDigits = "a" gives 97.
        if (closeDigits != null) {
            lastHash = closeDigits.hashCode();
        }
        return digitsHash + lastHash;
    }

    @Override
    public String toString() {
        // The labels are the snake_case parameter names, such as wining_date and closedigits. The
        // final value and ")" are handed to AppUtils.finishBuilder.
        StringBuilder sb = AppUtils.startBuilder("WinningHistoryModel(amount=");
        sb.append(this.amount);
        sb.append(", transaction_type=");
        sb.append(this.transactionType);
        sb.append(", transaction_note=");
        sb.append(this.transactionNote);
        sb.append(", amount_status=");
        sb.append(this.amountStatus);
        sb.append(", tx_request_number=");
        sb.append(this.txRequestNumber);
        sb.append(", wining_date=");
        sb.append(this.winingDate);
        sb.append(", game_name=");
        sb.append(this.gameName);
        sb.append(", pana=");
        sb.append(this.pana);
        sb.append(", session=");
        sb.append(this.session);
        sb.append(", digits=");
        sb.append(this.digits);
        sb.append(", closedigits=");
        return AppUtils.finishBuilder(sb, this.closeDigits, ")");
    }
}
