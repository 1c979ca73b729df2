package com.lanbevik.Models;

/**
 * A name and its server ID, both text; used for packages, states and cities.
 */
public class MemberTypePojo {
    private String Membertype;
    private String Membertypeid;

    public void setMembertype(String membertype) {
        Membertype = membertype;
    }

    public String getMembertypeid() {
        return Membertypeid;
    }

    public void setMembertypeid(String membertypeid) {
        Membertypeid = membertypeid;
    }
}
