/*
 * Named group of Device objects; the list starts null and is set only through setDevices, which
 * keeps the given list itself.
 */
package com.zalvorix.zhoulib;

import java.util.ArrayList;

public class Devices {


    private String Name;
    private ArrayList<Device> Devices;

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<Device> getDevices() {
        return Devices;
    }

    public void setDevices(ArrayList<Device> devices) {
        Devices = devices;
    }
}
