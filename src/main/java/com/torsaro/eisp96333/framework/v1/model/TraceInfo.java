/*
 * Groups a rescuer's id, name and phone with a list of Points into a Serializable value. The
 * constructor sets all four fields in one call, and setters can replace any of them afterwards.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.io.Serializable;
import java.util.List;

public class TraceInfo implements Serializable {
    private String rescueId;
    private String rescueName;
    private String phone;
    private List<Points> points;

    /**
     * Stores the given points list by reference, so later changes the caller makes to that list
     * appear in this object.
     */
    public TraceInfo(String rescueId, String rescueName, String phone, List<Points> points) {
        this.rescueId = rescueId;
        this.rescueName = rescueName;
        this.phone = phone;
        this.points = points;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getRescueName() {
        return rescueName;
    }

    public void setRescueName(String rescueName) {
        this.rescueName = rescueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Points> getPoints() {
        return points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }
}
