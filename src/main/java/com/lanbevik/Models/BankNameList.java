/*
 * Holds a bank name and a numeric master ID, which reads 0 until set.
 */
package com.lanbevik.Models;

public class BankNameList {
    private String bankName;
    private String operatorDesc;
    private int masterID;

    /**
     * Writes masterID, the same field that getMasterID reads.
     */
    public void setBankMasterId(int masterID) {
        this.masterID = masterID;
    }

    public int getMasterID() {
        return masterID;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }
}
