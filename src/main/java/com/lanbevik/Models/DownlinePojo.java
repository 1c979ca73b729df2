package com.lanbevik.Models;

/**
 * Name and member ID are both text and stay null until set.
 */
public class DownlinePojo {
    private String Name;
    private String MemberID;

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
