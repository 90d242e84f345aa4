/*
 * Immutable, Serializable record of fifteen Strings describing one withdrawal request, each set
 * once by the constructor. The fields cover the request itself, bank account details, three
 * payment-number fields, a remark, a receipt and an insert date. The class never checks which of
 * these are filled for a given paymentMethod. equals, hashCode and toString each cover all fifteen
 * fields in declaration order, so the three stay consistent with one another.
 */
package app.model;

import app.util.AppUtils;
import java.io.Serializable;
import java.util.Objects;

/**
 * Serialization works only while every field is serializable; all fifteen are Strings.
 */
public final class WithdrawTransactionModel implements Serializable {
    public final String requestAmount;
    public final String requestNumber;
    public final String requestStatus;
    /**
     * paymentMethod is stored as plain text and is not tied to the other fields. A record can
     * carry bank fields and payment numbers together, or none of them.
     */
    public final String paymentMethod;
    public final String bankName;
    public final String branchAddress;
    public final String acHolderName;
    public final String acNumber;
    public final String ifscCode;
    public final String paytmNumber;
    public final String googlePayNumber;
    public final String phonePayNumber;
    public final String remark;
    public final String paymentReceipt;
    /**
     * insertDate is kept as text, so two records whose dates differ only in formatting are
     * unequal.
     */
    public final String insertDate;

    /**
     * Fifteen String parameters are stored positionally. A swapped pair, such as ac_number and
     * ifsc_code, compiles and only shows up as wrong data.
     */
    public WithdrawTransactionModel(String request_amount, String request_number, String request_status, String payment_method, String bank_name, String branch_address, String ac_holder_name, String ac_number, String ifsc_code, String paytm_number, String google_pay_number, String phone_pay_number, String remark, String payment_receipt, String insert_date) {
        this.requestAmount = request_amount;
        this.requestNumber = request_number;
        this.requestStatus = request_status;
        this.paymentMethod = payment_method;
        this.bankName = bank_name;
        this.branchAddress = branch_address;
        this.acHolderName = ac_holder_name;
        this.acNumber = ac_number;
        this.ifscCode = ifsc_code;
        this.paytmNumber = paytm_number;
        this.googlePayNumber = google_pay_number;
        this.phonePayNumber = phone_pay_number;
        this.remark = remark;
        this.paymentReceipt = payment_receipt;
        this.insertDate = insert_date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null and other types return false here. The class is final, so no subclass can break
        // symmetry.
        if (!(obj instanceof WithdrawTransactionModel)) {
            return false;
        }
        WithdrawTransactionModel withdrawTransactionModel = (WithdrawTransactionModel) obj;
        // All fifteen fields are compared with Objects.equals, so nulls on both sides match. The
        // first mismatch ends the evaluation.
        return Objects.equals(this.requestAmount, withdrawTransactionModel.requestAmount) && Objects.equals(this.requestNumber, withdrawTransactionModel.requestNumber) && Objects.equals(this.requestStatus, withdrawTransactionModel.requestStatus) && Objects.equals(this.paymentMethod, withdrawTransactionModel.paymentMethod) && Objects.equals(this.bankName, withdrawTransactionModel.bankName) && Objects.equals(this.branchAddress, withdrawTransactionModel.branchAddress) && Objects.equals(this.acHolderName, withdrawTransactionModel.acHolderName) && Objects.equals(this.acNumber, withdrawTransactionModel.acNumber) && Objects.equals(this.ifscCode, withdrawTransactionModel.ifscCode) && Objects.equals(this.paytmNumber, withdrawTransactionModel.paytmNumber) && Objects.equals(this.googlePayNumber, withdrawTransactionModel.googlePayNumber) && Objects.equals(this.phonePayNumber, withdrawTransactionModel.phonePayNumber) && Objects.equals(this.remark, withdrawTransactionModel.remark) && Objects.equals(this.paymentReceipt, withdrawTransactionModel.paymentReceipt) && Objects.equals(this.insertDate, withdrawTransactionModel.insertDate);
    }

    @Override
    public int hashCode() {
        String requestAmount = this.requestAmount;
        int lastHash = 0;
        // requestAmount is multiplied by 31 fourteen times before the end. That exceeds int range,
        // and Java wraps the value silently. The wrap is deterministic, so equal objects still
        // produce equal hashes.
        int requestAmountHash = (requestAmount != null ? requestAmount.hashCode() : 0) * 31;
        String requestNumber = this.requestNumber;
        int requestNumberHash = (requestAmountHash + (requestNumber != null ? requestNumber.hashCode() : 0)) * 31;
        String requestStatus = this.requestStatus;
        int requestStatusHash = (requestNumberHash + (requestStatus != null ? requestStatus.hashCode() : 0)) * 31;
        String paymentMethod = this.paymentMethod;
        int paymentMethodHash = (requestStatusHash + (paymentMethod != null ? paymentMethod.hashCode() : 0)) * 31;
        String bankName = this.bankName;
        int bankNameHash = (paymentMethodHash + (bankName != null ? bankName.hashCode() : 0)) * 31;
        String branchAddress = this.branchAddress;
        int branchAddressHash = (bankNameHash + (branchAddress != null ? branchAddress.hashCode() : 0)) * 31;
        String acHolderName = this.acHolderName;
        int acHolderNameHash = (branchAddressHash + (acHolderName != null ? acHolderName.hashCode() : 0)) * 31;
        String acNumber = this.acNumber;
        int acNumberHash = (acHolderNameHash + (acNumber != null ? acNumber.hashCode() : 0)) * 31;
        String ifscCode = this.ifscCode;
        int ifscCodeHash = (acNumberHash + (ifscCode != null ? ifscCode.hashCode() : 0)) * 31;
        String paytmNumber = this.paytmNumber;
        int paytmNumberHash = (ifscCodeHash + (paytmNumber != null ? paytmNumber.hashCode() : 0)) * 31;
        String googlePayNumber = this.googlePayNumber;
        int googlePayNumberHash = (paytmNumberHash + (googlePayNumber != null ? googlePayNumber.hashCode() : 0)) * 31;
        String phonePayNumber = this.phonePayNumber;
        int phonePayNumberHash = (googlePayNumberHash + (phonePayNumber != null ? phonePayNumber.hashCode() : 0)) * 31;
        String remark = this.remark;
        int remarkHash = (phonePayNumberHash + (remark != null ? remark.hashCode() : 0)) * 31;
        String paymentReceipt = this.paymentReceipt;
        // paymentReceipt is the last field scaled by 31. Only paymentReceipt = "a" gives 97 × 31 =
        // 3007.
        int paymentReceiptHash = (remarkHash + (paymentReceipt != null ? paymentReceipt.hashCode() : 0)) * 31;
        String insertDate = this.insertDate;
        // insertDate is added unscaled, so only insertDate = "a" gives 97, and all fields null
        // gives 0.
        if (insertDate != null) {
            lastHash = insertDate.hashCode();
        }
        return paymentReceiptHash + lastHash;
    }

    @Override
    public String toString() {
        // The labels follow the snake_case constructor parameter names. The last value and the
        // closing ")" go through AppUtils.finishBuilder instead of being appended here.
        StringBuilder sb = AppUtils.startBuilder("WithdrawTransactionModel(request_amount=");
        sb.append(this.requestAmount);
        sb.append(", request_number=");
        sb.append(this.requestNumber);
        sb.append(", request_status=");
        sb.append(this.requestStatus);
        sb.append(", payment_method=");
        sb.append(this.paymentMethod);
        sb.append(", bank_name=");
        sb.append(this.bankName);
        sb.append(", branch_address=");
        sb.append(this.branchAddress);
        sb.append(", ac_holder_name=");
        sb.append(this.acHolderName);
        sb.append(", ac_number=");
        sb.append(this.acNumber);
        sb.append(", ifsc_code=");
        sb.append(this.ifscCode);
        sb.append(", paytm_number=");
        sb.append(this.paytmNumber);
        sb.append(", google_pay_number=");
        sb.append(this.googlePayNumber);
        sb.append(", phone_pay_number=");
        sb.append(this.phonePayNumber);
        sb.append(", remark=");
        sb.append(this.remark);
        sb.append(", payment_receipt=");
        sb.append(this.paymentReceipt);
        sb.append(", insert_date=");
        return AppUtils.finishBuilder(sb, this.insertDate, ")");
    }
}
