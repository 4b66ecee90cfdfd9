/*
 * Plain holder pairing a device name with a Long IEEE value, set and read through accessors.
 */
package com.zalvorix.zhoulib;

public class Device {
    private String Name;
    private Long IEEE;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Long getIEEE() {
        return IEEE;
    }

    public void setIEEE(Long IEEE) {
        this.IEEE = IEEE;
    }
}
