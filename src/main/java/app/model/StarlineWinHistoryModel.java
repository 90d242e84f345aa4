/*
 * Holds one starline win-history entry as eleven immutable strings, with equality, hashing and a
 * text form that cover all of them.
 */
package app.model;

import app.util.AppUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable lets an entry be written with Java serialization, for example as an Intent extra or
 * in a Bundle.
 */
public final class StarlineWinHistoryModel implements Serializable {
    /**
     * All fields are final and set once in the constructor, so equals and hashCode stay stable for
     * an entry kept in a set or used as a map key.
     */
    public final String amount;
    public final String amount_status;
    public final String closedigits;
    public final String digits;
    public final String game_name;
    public final String pana;
    public final String session;
    public final String transaction_note;
    public final String transaction_type;
    public final String tx_request_number;
    public final String wining_date;

    /**
     * Parameters come in a different order from the field declarations. All of them are Strings,
     * so arguments passed in the wrong order still compile and land in the wrong fields.
     */
    public StarlineWinHistoryModel(String amount, String transaction_type, String transaction_note, String amount_status, String tx_request_number, String wining_date, String game_name, String pana, String session, String digits, String closedigits) {
        // A null argument throws here, and the exception names the parameter.
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(transaction_type, "transaction_type");
        Intrinsics.checkNotNullParameter(transaction_note, "transaction_note");
        Intrinsics.checkNotNullParameter(amount_status, "amount_status");
        Intrinsics.checkNotNullParameter(tx_request_number, "tx_request_number");
        Intrinsics.checkNotNullParameter(wining_date, "wining_date");
        Intrinsics.checkNotNullParameter(game_name, "game_name");
        Intrinsics.checkNotNullParameter(pana, "pana");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(closedigits, "closedigits");
        this.amount = amount;
        this.transaction_type = transaction_type;
        this.transaction_note = transaction_note;
        this.amount_status = amount_status;
        this.tx_request_number = tx_request_number;
        this.wining_date = wining_date;
        this.game_name = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closedigits = closedigits;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StarlineWinHistoryModel)) {
            return false;
        }
        StarlineWinHistoryModel starlineWinHistoryModel = (StarlineWinHistoryModel) obj;
        // Every one of the eleven fields must match by string content; equality ends at the first
        // field that differs.
        return Intrinsics.areEqual(this.amount, starlineWinHistoryModel.amount) && Intrinsics.areEqual(this.transaction_type, starlineWinHistoryModel.transaction_type) && Intrinsics.areEqual(this.transaction_note, starlineWinHistoryModel.transaction_note) && Intrinsics.areEqual(this.amount_status, starlineWinHistoryModel.amount_status) && Intrinsics.areEqual(this.tx_request_number, starlineWinHistoryModel.tx_request_number) && Intrinsics.areEqual(this.wining_date, starlineWinHistoryModel.wining_date) && Intrinsics.areEqual(this.game_name, starlineWinHistoryModel.game_name) && Intrinsics.areEqual(this.pana, starlineWinHistoryModel.pana) && Intrinsics.areEqual(this.session, starlineWinHistoryModel.session) && Intrinsics.areEqual(this.digits, starlineWinHistoryModel.digits) && Intrinsics.areEqual(this.closedigits, starlineWinHistoryModel.closedigits);
    }

    @Override
    public int hashCode() {
        String amount = this.amount;
        int closeDigitsHash = 0;
        // Fields fold in constructor order as result = (result + hash) * 31. amount is multiplied
        // by 31 ten times, so amount "5" (hash 53) times 31^10 already exceeds the int range and
        // wraps.
        int result = (amount != null ? amount.hashCode() : 0) * 31;
        String transactionType = this.transaction_type;
        result = (result + (transactionType != null ? transactionType.hashCode() : 0)) * 31;
        String transactionNote = this.transaction_note;
        result = (result + (transactionNote != null ? transactionNote.hashCode() : 0)) * 31;
        String amountStatus = this.amount_status;
        result = (result + (amountStatus != null ? amountStatus.hashCode() : 0)) * 31;
        String txRequestNumber = this.tx_request_number;
        result = (result + (txRequestNumber != null ? txRequestNumber.hashCode() : 0)) * 31;
        String winingDate = this.wining_date;
        result = (result + (winingDate != null ? winingDate.hashCode() : 0)) * 31;
        String gameName = this.game_name;
        result = (result + (gameName != null ? gameName.hashCode() : 0)) * 31;
        String pana = this.pana;
        result = (result + (pana != null ? pana.hashCode() : 0)) * 31;
        String session = this.session;
        result = (result + (session != null ? session.hashCode() : 0)) * 31;
        String digits = this.digits;
        result = (result + (digits != null ? digits.hashCode() : 0)) * 31;
        String closeDigits = this.closedigits;
        // closedigits is added last with no multiply after it, so it enters the hash unscaled.
        if (closeDigits != null) {
            closeDigitsHash = closeDigits.hashCode();
        }
        return result + closeDigitsHash;
    }

    @Override
    public String toString() {
        // Fields are appended in constructor order, each after its label; closedigits and ")" are
        // handed to AppUtils.appendAndBuild, whose result is returned.
        StringBuilder builder = AppUtils.newBuilder("starlinewinhistoryModel(amount=");
        builder.append(this.amount);
        builder.append(", transaction_type=");
        builder.append(this.transaction_type);
        builder.append(", transaction_note=");
        builder.append(this.transaction_note);
        builder.append(", amount_status=");
        builder.append(this.amount_status);
        builder.append(", tx_request_number=");
        builder.append(this.tx_request_number);
        builder.append(", wining_date=");
        builder.append(this.wining_date);
        builder.append(", game_name=");
        builder.append(this.game_name);
        builder.append(", pana=");
        builder.append(this.pana);
        builder.append(", session=");
        builder.append(this.session);
        builder.append(", digits=");
        builder.append(this.digits);
        builder.append(", closedigits=");
        return AppUtils.appendAndBuild(builder, this.closedigits, ")");
    }
}
