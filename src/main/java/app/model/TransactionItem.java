/*
 * Holds one deposit request exactly as parsed, as immutable strings. TransactionAdapter reads the
 * amount, request number, date, fundStatus, reject remark and id from it.
 */
package app.model;

/**
 * One row of the auto deposit list (api-get-auto-deposit-list), the values as the server gives them.
 */
public final class TransactionItem {
    public final String id;
    public final String userId;
    public final String amount;
    public final String txRequestNumber;
    public final String txnId;
    public final String txnRef;
    public final String insertDate;
    public final String fundStatus;
    public final String depositType;
    public final String rejectRemark;

    /**
     * The snake_case parameters map in order to the camelCase fields. Nothing is checked or
     * converted, so nulls and the text "null" are stored as given.
     */
    public TransactionItem(String id, String user_id, String amount, String tx_request_number, String txn_id, String txn_ref, String insert_date, String fund_status, String deposit_type, String reject_remark) {
        this.id = id;
        this.userId = user_id;
        this.amount = amount;
        this.txRequestNumber = tx_request_number;
        this.txnId = txn_id;
        this.txnRef = txn_ref;
        this.insertDate = insert_date;
        this.fundStatus = fund_status;
        this.depositType = deposit_type;
        this.rejectRemark = reject_remark;
    }
}
