/*
 * Holds one circle's code, name and numeric ID. The ID is an int that reads 0 until set, while the
 * code and name are Strings that start null.
 */
package com.lanbevik.Models;

public class CircleList {
    private String circleCode;
    private String circleName;
    private int circleID;


    public void setCircleID(int circleID) {
        this.circleID = circleID;
    }

    public int getCircleID() {
        return circleID;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleCode() {
        return circleCode;
    }
}
