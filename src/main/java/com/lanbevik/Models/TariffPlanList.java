/*
 * Describes one tariff plan: a numeric id plus circle and operator IDs, amount, talktime,
 * validity, short and long descriptions and a recharge type. The id is an int that reads 0 until
 * set. Every other field is a String that starts null, so amounts and validity are kept as text
 * and not parsed here.
 */
package com.lanbevik.Models;

public class TariffPlanList {
    private int id;
    private String circleID;
    private String operatorID;
    private String rechargeAmount;
    private String rechargeTalktime;
    private String rechargeValidity;
    private String shortDesc;
    private String longDesc;
    private String rechargeType;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The circle accessors are spelled CircleId, while the field is circleID.
     */
    public void setCircleId(String circleID) {
        this.circleID = circleID;
    }

    public String getCircleId() {
        return circleID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeTalktime(String rechargeTalktime) {
        this.rechargeTalktime = rechargeTalktime;
    }

    public String getRechargeTalktime() {
        return rechargeTalktime;
    }

    public void setRechargeValidity(String rechargeValidity) {
        this.rechargeValidity = rechargeValidity;
    }

    public String getRechargeValidity() {
        return rechargeValidity;
    }

    /**
     * The description accessors carry a Recharge prefix, as in setRechargeShortDesc and
     * setRechargeLongDesc, but use the fields shortDesc and longDesc.
     */
    public void setRechargeShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getRechargeShortDesc() {
        return shortDesc;
    }

    public void setRechargeLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getRechargeLongDesc() {
        return longDesc;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
