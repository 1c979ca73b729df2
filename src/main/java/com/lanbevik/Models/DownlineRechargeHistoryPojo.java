/*
 * Carries one recharge record for a member: transaction IDs, operator, status, member, amount,
 * mobile number, date, narration and message. Every field is a String that stays null until set,
 * so the amount and date arrive as text and are neither parsed nor checked here. Each getter
 * returns exactly what its setter last stored, with no defaults or conversion.
 */
package com.lanbevik.Models;

public class DownlineRechargeHistoryPojo {
    /**
     * transid and memberID are lowercase, so their setters need this to tell the field from the
     * parameter. The capitalized fields, such as MemberName, are set without it.
     */
    private String transid;
    private String OperatorName;
    private String APITransID;
    private String Status;
    private String memberID;
    private String MemberName;

        private String amount;
        private String mobile;
        private String Date;
        private String narration;
        private String APIMessage;

        public String getTransid() {
                return transid;
        }

        public void setTransid(String transid) {
                this.transid = transid;
        }

        public String getMemberID() {
                return memberID;
        }

        public void setMemberID(String memberID) {
                this.memberID = memberID;
        }

        public String getMemberName() {
                return MemberName;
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

        /**
         * The mobile-number accessors are named MobileNo but read and write the field mobile.
         */
        public String getMobileNo(){
                return mobile;
        }

        public void setMobileNo(String mobile){
                this.mobile = mobile;
        }

        /**
         * Date here is this class's String field, not a date type, and getDate hands back the
         * stored text unchanged.
         */
        public String getDate(){
                return Date;
        }
        public void setDate(String date){
                this.Date = date;
        }

        public String getNarration(){
                return narration;
        }
        public void setNarration(String narration){
                this.narration = narration;
        }

        public String getOperatorName(){
                return OperatorName;
        }
        public void setOperatorName(String OperatorName){
                this.OperatorName = OperatorName;
        }

        public String getAPITransID(){
                return APITransID;
        }
        public void setAPITransID(String APITransID){
                this.APITransID = APITransID;
        }
        public String getAPIMessage(){
                return APIMessage;
        }
        public void setAPIMessage(String APIMessage){
                this.APIMessage = APIMessage;
        }

        public String getStatus(){
                return Status;
        }
        public void setStatus(String Status){
                this.Status = Status;
        }
}
