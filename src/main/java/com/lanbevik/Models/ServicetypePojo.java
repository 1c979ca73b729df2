package com.lanbevik.Models;

/**
 * Holds a name and a mobile as text, each null until set.
 */
public class ServicetypePojo {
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
