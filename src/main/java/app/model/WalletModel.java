/*
 * Immutable, Serializable value object of eight Strings describing one transaction, filled once by
 * the constructor. equals, hashCode and toString each cover every field in declaration order, from
 * transactionId to txRequestNumber. Values are kept as given text: amount and insertDate are never
 * parsed, so comparisons are purely textual.
 */
package app.model;

import app.util.AppUtils;
import java.io.Serializable;
import java.util.Objects;

/**
 * Serializable holds only while every field type is serializable; all eight are Strings now.
 */
public final class WalletModel implements Serializable {
    public final String transactionId;
    public final String amount;
    public final String transactionType;
    public final String transactionNote;
    public final String transferNote;
    public final String amountStatus;
    public final String insertDate;
    public final String txRequestNumber;

    /**
     * Eight String parameters are stored positionally, so a swapped pair such as transaction_note
     * and transfer_note compiles and goes unnoticed.
     */
    public WalletModel(String transaction_id, String amount, String transaction_type, String transaction_note, String transfer_note, String amount_status, String insert_date, String tx_request_number) {
        this.transactionId = transaction_id;
        this.amount = amount;
        this.transactionType = transaction_type;
        this.transactionNote = transaction_note;
        this.transferNote = transfer_note;
        this.amountStatus = amount_status;
        this.insertDate = insert_date;
        this.txRequestNumber = tx_request_number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null fails the instanceof test, so equals(null) returns false without touching any
        // field.
        if (!(obj instanceof WalletModel)) {
            return false;
        }
        WalletModel walletModel = (WalletModel) obj;
        // amount is compared as text, so "5" and "5.00" make two otherwise identical records
        // unequal. A field null on both sides still matches.
        return Objects.equals(this.transactionId, walletModel.transactionId) && Objects.equals(this.amount, walletModel.amount) && Objects.equals(this.transactionType, walletModel.transactionType) && Objects.equals(this.transactionNote, walletModel.transactionNote) && Objects.equals(this.transferNote, walletModel.transferNote) && Objects.equals(this.amountStatus, walletModel.amountStatus) && Objects.equals(this.insertDate, walletModel.insertDate) && Objects.equals(this.txRequestNumber, walletModel.txRequestNumber);
    }

    @Override
    public int hashCode() {
        String transactionId = this.transactionId;
        int lastHash = 0;
        // The chain starts at 0 and folds fields in the order equals compares them. A null field
        // contributes 0, and overflow wraps, which keeps equal objects hashing the same.
        int transactionIdHash = (transactionId != null ? transactionId.hashCode() : 0) * 31;
        String amount = this.amount;
        int amountHash = (transactionIdHash + (amount != null ? amount.hashCode() : 0)) * 31;
        String transactionType = this.transactionType;
        int transactionTypeHash = (amountHash + (transactionType != null ? transactionType.hashCode() : 0)) * 31;
        String transactionNote = this.transactionNote;
        int transactionNoteHash = (transactionTypeHash + (transactionNote != null ? transactionNote.hashCode() : 0)) * 31;
        String transferNote = this.transferNote;
        int transferNoteHash = (transactionNoteHash + (transferNote != null ? transferNote.hashCode() : 0)) * 31;
        String amountStatus = this.amountStatus;
        int amountStatusHash = (transferNoteHash + (amountStatus != null ? amountStatus.hashCode() : 0)) * 31;
        String insertDate = this.insertDate;
        int insertDateHash = (amountStatusHash + (insertDate != null ? insertDate.hashCode() : 0)) * 31;
        String txRequestNumber = this.txRequestNumber;
        // txRequestNumber is added without a final multiply. Only txRequestNumber = "a" gives 97,
        // and only insertDate = "a" gives 97 × 31 = 3007.
        if (txRequestNumber != null) {
            lastHash = txRequestNumber.hashCode();
        }
        return insertDateHash + lastHash;
    }

    @Override
    public String toString() {
        // Labels use the snake_case parameter names. The last value and the closing ")" are passed
        // to AppUtils.finishBuilder rather than appended here.
        StringBuilder sb = AppUtils.startBuilder("WalletModel(transaction_id=");
        sb.append(this.transactionId);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", transaction_type=");
        sb.append(this.transactionType);
        sb.append(", transaction_note=");
        sb.append(this.transactionNote);
        sb.append(", transfer_note=");
        sb.append(this.transferNote);
        sb.append(", amount_status=");
        sb.append(this.amountStatus);
        sb.append(", insert_date=");
        sb.append(this.insertDate);
        sb.append(", tx_request_number=");
        return AppUtils.finishBuilder(sb, this.txRequestNumber, ")");
    }
}
