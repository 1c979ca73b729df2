/*
 * Holds one referral record: the referred mobile number and email, a referral point value and a
 * date. All four are Strings that start null, so referralPoint is text and must be parsed by any
 * code that sums or compares points.
 */
package com.lanbevik.Models;

public class ReferralHistoryModel {
    private String referralMobile;
    private String referralEmail;
    private String referralPoint;
    private String date;

    public void setReferralMobile(String referralMobile) {
        this.referralMobile = referralMobile;
    }

    public String getReferralMobile() {
        return referralMobile;
    }

    public void setReferralEmail(String referralEmail) {
        this.referralEmail = referralEmail;
    }

    public String getReferralEmail() {
        return referralEmail;
    }

    public void setReferralPoint(String referralPoint) {
        this.referralPoint = referralPoint;
    }

    public String getReferralPoint() {
        return referralPoint;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
