/*
 * Pairs a bank master's name with its ID. Both are Strings that stay null until set, so the ID is
 * text, not a number.
 */
package com.lanbevik.Models;

public class BankDetailPojo {
    private String BankerMasterName;
    private String BankerMasterID;
    public String getBankerMasterName() {
        return BankerMasterName;
    }

    public void setBankerMasterName(String bankerMasterName) {
        BankerMasterName = bankerMasterName;
    }

    public String getBankerMasterID() {
        return BankerMasterID;
    }

    public void setBankerMasterID(String bankerMasterID) {
        BankerMasterID = bankerMasterID;
    }

}
