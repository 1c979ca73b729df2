/*
 * Holds one row of fund request history: from and to bank names, payment mode, payment proof,
 * amount, cheque or DD number and date, remark, request status and a date-time. Every field is a
 * String that stays null until its setter runs. Getters return the stored text unchanged, so
 * amounts and dates are neither parsed nor validated here.
 */
package com.lanbevik.Models;

public class FundRequestHistoryList {
    private String fromBankName;
    private String toBankName;
    private String paymentMode;
    /**
     * paymentProof is a String like every other field, and the class does nothing to check or load
     * what it names.
     */
    private String paymentProof;
    private String amount;
    private String chequeOrDDNumber;
    private String chequeDate;
    private String remark;
    private String requestStatus;
    private String dateTime;

    public void setFromBankName(String fromBankName) {
        this.fromBankName = fromBankName;
    }

    public String getFromBankName() {
        return fromBankName;
    }
    public void setToBankName(String toBankName) {
        this.toBankName = toBankName;
    }

    public String getToBankName() {
        return toBankName;
    }
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
    public void setPaymentProof(String paymentProof) {
        this.paymentProof = paymentProof;
    }

    public String getPaymentProof() {
        return paymentProof;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
    public void setChequeOrDDNumber(String chequeOrDDNumber) {
        this.chequeOrDDNumber = chequeOrDDNumber;
    }

    public String getChequeOrDDNumber() {
        return chequeOrDDNumber;
    }
    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
    /**
     * requestStatus is free text with no set of allowed values enforced, so any string can be
     * stored.
     */
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequestStatus() {
        return requestStatus;
    }
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }
}
