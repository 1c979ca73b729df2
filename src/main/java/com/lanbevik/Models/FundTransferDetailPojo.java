/*
 * Carries one transfer record as plain fields with get and set methods. Every value is a String,
 * so amounts and balances are shown as received, without parsing or arithmetic.
 */
package com.lanbevik.Models;

/**
 * One balance transfer to a downline member. All values, amounts and balances included, are text
 * and null until set.
 */
public class FundTransferDetailPojo {
    private String transid;
    /**
     * memberID and MemberName have setters but no getters, so they can be filled here but not read
     * back through this class.
     */
    private String memberID;
    private String MemberName;
    private String amount;
    private String balance;
    /**
     * Date is capitalised unlike the other fields, but it is reached through getDate and setDate
     * like the rest.
     */
    private String Date;
    private String narration;
    private String factor;
    private String previousbal;

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getPreviousbal() {
        return previousbal;
    }

    public void setPreviousbal(String previousbal) {
        this.previousbal = previousbal;
    }
}
