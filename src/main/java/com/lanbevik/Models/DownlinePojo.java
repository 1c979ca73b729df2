package com.lanbevik.Models;

/**
 * Name and mobile are both text and stay null until set.
 */
public class DownlinePojo {
    private String Name;
    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
