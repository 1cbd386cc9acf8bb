/*
 * Pairs an int name reference and an int image reference with one of the string event-type codes
 * defined here; for example, an item built with TYPE_JAM carries the code "101".
 */
package cmt.chinaway.com.lite.entity;

public class EventItem {
    /**
     * 堵车
     */
    public static final String TYPE_JAM = "101";
    /**
     * 天气
     */
    public static final String TYPE_WEATHER = "102";
    /**
     * 查验
     */
    public static final String TYPE_CHECK = "103";
    /**
     * 车辆故障
     */
    public static final String TYPE_TRUCK_FAULT = "104";
    /**
     * 道路封闭
     */
    public static final String TYPE_ROAD_CLOSURE = "105";
    /**
     * 交通事故
     */
    public static final String TYPE_TRAFFIC_ACCIDENT = "106";
    /**
     * 装车
     */
    public static final String TYPE_TRUCK_LOAD = "107";
    /**
     * 卸车
     */
    public static final String TYPE_TRUCK_UNLOAD = "108";


    //事件名称
    private int mNameRes;
    //事件图标
    private int mImageRes;
    //事件类型
    private String mEventType;

    /**
     * The first two arguments are both ints, name then image, so swapping them still compiles.
     */
    public EventItem(int name, int imageRes, String eventType) {
        this.mNameRes = name;
        this.mImageRes = imageRes;
        this.mEventType = eventType;
    }

    public String getEventType() {
        return mEventType;
    }

    public int getImageRes() {
        return mImageRes;
    }

    /**
     * Returns the int stored as the name, not text.
     */
    public int getName() {
        return mNameRes;
    }

    /**
     * Any string is accepted; nothing checks it against the TYPE_ constants.
     */
    public void setEventType(String eventType) {
        this.mEventType = eventType;
    }

    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
    }

    public void setName(int name) {
        this.mNameRes = name;
    }
}
