/*
 * Holds one fund request as plain text fields, with a getter and setter for each field and no
 * other logic. Every value, including the amount, the dates and the IDs, is a String that stays
 * null until its setter runs. Any parsing or number checks are left to the code that reads it. No
 * rule links the fields, so a status or an approve-reject date can be set whatever the other
 * values are.
 */
package com.lanbevik.Models;

public class ApproveFundRequestPojo {

        /**
         * Field names start with a capital letter, so each setter can assign to them without this.
         * If a parameter were renamed to match its field exactly, that assignment would set the
         * parameter to itself and the field would stay unchanged.
         */
        private String MemberName;
        private String Amount;
        private String FromBank;
        private String ToBank;
        private String PaymentMode;
        private String ChequeOrDDNumber;
        private String RequestStatus1;
        private String RequestDate;
        private String FundRequestID;
        private String MemberID;
        private String ApproveRejectDate;

        public String getMemberName() {
                return MemberName;
        }

        public void setMemberName(String memberName) {
                MemberName = memberName;
        }

        public String getAmount() {
                return Amount;
        }

        public void setAmount(String amount) {
                Amount = amount;
        }

        public String getFromBank() {
                return FromBank;
        }

        public void setFromBank(String fromBank) {
                FromBank = fromBank;
        }

        public String getToBank() {
                return ToBank;
        }

        public void setToBank(String toBank) {
                ToBank = toBank;
        }

        public String getPaymentMode() {
                return PaymentMode;
        }

        public void setPaymentMode(String paymentMode) {
                PaymentMode = paymentMode;
        }

        public String getChequeOrDDNumber() {
                return ChequeOrDDNumber;
        }

        public void setChequeOrDDNumber(String chequeOrDDNumber) {
                ChequeOrDDNumber = chequeOrDDNumber;
        }

        public String getRequestStatus1() {
                return RequestStatus1;
        }

        public void setRequestStatus1(String requestStatus1) {
                RequestStatus1 = requestStatus1;
        }

        public String getRequestDate() {
                return RequestDate;
        }

        public void setRequestDate(String requestDate) {
                RequestDate = requestDate;
        }

        public String getFundRequestID() {
                return FundRequestID;
        }

        public void setFundRequestID(String fundRequestID) {
                FundRequestID = fundRequestID;
        }

        public String getMemberID() {
                return MemberID;
        }

        public void setMemberID(String memberID) {
                MemberID = memberID;
        }

        public String getApproveRejectDate() {
                return ApproveRejectDate;
        }

        public void setApproveRejectDate(String approveRejectDate) {
                ApproveRejectDate = approveRejectDate;
        }
}
