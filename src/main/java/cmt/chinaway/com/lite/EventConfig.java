package cmt.chinaway.com.lite;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.EventItem;

/**
 * Event report types with their names and icons, the vendor push keys and other app constants.
 * trafficEvents/trafficIcons and cargoEvents/cargoIcons are index-aligned; allEvents/allIcons are
 * filled by the screens.
 */
public class EventConfig {

    /** A coordinate equal to this is no fix. */
    public static final BigDecimal minDecimal = new BigDecimal(Double.MIN_VALUE);

    /** Sent as "version" with the device and guide reports. */
    public static final String versionMarker = "1.1.1";

    // The vendor push keys are not in the source; the push stand-in takes any value.
    public static final String pushAppId = "YOUR_MI_PUSH_APP_ID";
    public static final String pushAppKey = "YOUR_MI_PUSH_APP_KEY";
    public static final String pushAppSecret = "YOUR_OPPO_PUSH_APP_SECRET";
    public static final String clientUuid = "YOUR_OPPO_PUSH_APP_KEY";

    public static final List<EventItem> trafficEvents = Arrays.asList(
            new EventItem(R.string.event_name_jam, R.mipmap.ic_event_jam, EventItem.TYPE_JAM),
            new EventItem(R.string.event_name_weather, R.mipmap.ic_event_weather, EventItem.TYPE_WEATHER),
            new EventItem(R.string.event_name_check, R.mipmap.ic_event_check, EventItem.TYPE_CHECK),
            new EventItem(R.string.event_name_truck_fault, R.mipmap.ic_event_truck_fault, EventItem.TYPE_TRUCK_FAULT),
            new EventItem(R.string.event_name_road_closure, R.mipmap.ic_event_road_closure, EventItem.TYPE_ROAD_CLOSURE),
            new EventItem(R.string.event_name_traffic_accident, R.mipmap.ic_event_traffic_accident, EventItem.TYPE_TRAFFIC_ACCIDENT));
    public static final List<EventItem> cargoEvents = Arrays.asList(
            new EventItem(R.string.event_name_truck_load, R.mipmap.ic_event_truck_load, EventItem.TYPE_TRUCK_LOAD),
            new EventItem(R.string.event_name_truck_unload, R.mipmap.ic_event_truck_unload, EventItem.TYPE_TRUCK_UNLOAD));
    public static final List<Integer> trafficIcons = new ArrayList<>();
    public static final List<Integer> cargoIcons = new ArrayList<>();
    public static final List<EventItem> allEvents = new ArrayList<>();
    public static final List<Integer> allIcons = new ArrayList<>();

    static {
        for (EventItem item : trafficEvents) {
            trafficIcons.add(item.getImageRes());
        }
        for (EventItem item : cargoEvents) {
            cargoIcons.add(item.getImageRes());
        }
    }

    /**
     * The icon of an event type code; 0 for an unknown code.
     */
    public static int iconForEventCode(String code) {
        for (EventItem item : trafficEvents) {
            if (item.getEventType().equals(code)) {
                return item.getImageRes();
            }
        }
        for (EventItem item : cargoEvents) {
            if (item.getEventType().equals(code)) {
                return item.getImageRes();
            }
        }
        return 0;
    }

    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled();
    }
}
