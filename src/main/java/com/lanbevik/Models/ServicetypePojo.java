package com.lanbevik.Models;

/**
 * Holds a service type's name and ID as text, each null until set.
 */
public class ServicetypePojo {
    private String Name;
    private String ServiceTypeID;

    public String getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
