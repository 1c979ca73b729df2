/*
 * Holds one recharge history entry: the number recharged, amount, status, operator and circle
 * names and IDs, service type ID, date-time and three transaction references. All twelve fields
 * are Strings that start null, so numeric values such as the amount or the IDs arrive as text and
 * are never parsed here. Each setter stores its argument, and the matching getter returns it
 * unchanged.
 */
package com.lanbevik.Models;

public class RechargeHistoryList {

    /**
     * These fields have package access, so other classes in com.lanbevik.Models can read and
     * write them without going through the setters.
     */
    String rechargeNumber;
    String rechargeStatus;
    String rechargeAmount;
    String operatorName;
    String circleName;
    /**
     * DateTime, TransID, ApiTransID and OperatorRef start with a capital, so their setters assign
     * without this. Renaming a setter's parameter to the exact field name would turn that line
     * into a self-assignment.
     */
    String DateTime;
    String TransID;
    String ApiTransID;
    String OperatorRef;
    String operatorId;
    String circleId;
    String serviceTypeId;

    public void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public String getRechargeNumber() {
        return rechargeNumber;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }

    public String getTransID() {
        return TransID;
    }

    /**
     * The API transaction accessors are spelled setAPITransID and getAPITransID but use the field
     * ApiTransID.
     */
    public void setAPITransID(String aPITransID) {
        ApiTransID = aPITransID;
    }

    public String getAPITransID() {
        return ApiTransID;
    }

    public void setOperatorRef(String operatorRef) {
        OperatorRef = operatorRef;
    }

    public String getOperatorRef() {
        return OperatorRef;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }
}
