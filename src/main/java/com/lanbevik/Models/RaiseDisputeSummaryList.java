/*
 * Holds one dispute summary row: transaction ID, status, message, remark and date-time. All are
 * Strings that stay null until set, and a toString joins them into one line of text.
 */
package com.lanbevik.Models;

public class RaiseDisputeSummaryList {
    private String transID;
    private String disputeStatus;
    private String disputeMessage;
    private String dateTime;
    private String disputeRemark;

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTransID() {
        return transID;
    }

    public void setDisputeStatus(String disputeStatus) {
        this.disputeStatus = disputeStatus;
    }

    public String getDisputeStatus() {
        return disputeStatus;
    }

    /**
     * setMessage and getMessage are the accessors for disputeMessage; there is no
     * setDisputeMessage.
     */
    public void setMessage(String disputeMessage) {
        this.disputeMessage = disputeMessage;
    }

    public String getMessage() {
        return disputeMessage;
    }

    public void setDisputeRemark(String disputeRemark) {
        this.disputeRemark = disputeRemark;
    }

    public String getDisputeRemark() {
        return disputeRemark;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as the text null, for
        // example transID='null'.
        return "RaiseDisputeSummaryList{" +
                "transID='" + transID + '\'' +
                ", disputeStatus='" + disputeStatus + '\'' +
                ", disputeMessage='" + disputeMessage + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", balance='" + disputeRemark + '\'' +
                '}';
    }
}
