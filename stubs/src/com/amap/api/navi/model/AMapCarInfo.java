// Stand-in for the AMap navigation SDK (com.amap.api.navi): the truck that a route is planned for.
package com.amap.api.navi.model;

public class AMapCarInfo {

    private String carNumber;
    private String carType;
    private String vehicleSize;
    private String vehicleLoad;
    private String vehicleWeight;
    private String vehicleLength;
    private String vehicleWidth;
    private String vehicleHeight;
    private String vehicleAxis;
    private boolean vehicleLoadSwitch;
    private boolean restriction;

    public String getCarNumber() {
        return carNumber;
    }

    public String getVehicleLoad() {
        return vehicleLoad;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) {
        this.vehicleLoadSwitch = vehicleLoadSwitch;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public String toString() {
        return "AMapCarInfo{" + carNumber + ", type " + carType + ", size " + vehicleSize + ", load " + vehicleLoad
                + ", weight " + vehicleWeight + ", " + vehicleLength + "x" + vehicleWidth + "x" + vehicleHeight
                + ", axis " + vehicleAxis + ", loadSwitch " + vehicleLoadSwitch + ", restriction " + restriction + "}";
    }
}
