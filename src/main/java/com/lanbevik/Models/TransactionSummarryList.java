/*
 * Holds one transaction summary row: ID, type, narration, amount, balance and date-time, each a
 * String that is null until set. Getters return the stored text as is, so the amount and balance
 * are not parsed into numbers, and no check ties the balance to the amount.
 */
package com.lanbevik.Models;

public class TransactionSummarryList {
    private String transID;
    private String transType;
    private String narration;
    private String balance;
    private String amount;
    private String dateTime;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTransID() {
        return transID;
    }
    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransType() {
        return transType;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getNarration() {
        return narration;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }
}
