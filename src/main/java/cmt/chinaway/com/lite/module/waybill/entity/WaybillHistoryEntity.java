package cmt.chinaway.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One day of the transport calendar (TransportService.sxbTransportCalendarCount): the day, as
 * getTransportCalendar takes it, and the number of waybills on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WaybillHistoryEntity {
    private String dateStr;
    private int count;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
