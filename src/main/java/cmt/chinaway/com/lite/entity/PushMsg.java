/*
 * Stores a push message as one row of the ORMLite table "push_msg", with the public column-name
 * constants shared between the field annotations and any query that filters on those columns.
 */
package cmt.chinaway.com.lite.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "push_msg")
public class PushMsg {
    public static final String COLUMN_MSG_ID = "msg_id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_WAYBILL_ID = "waybill_id";
    public static final String COLUMN_WAYBILL_INVOCIE_FLAG = "invoice_flag";
    public static final String COLUMN_MANUAL = "manual";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_SUB_TITLE = "sub_title";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_MSG_TYPE = "msg_type";
    public static final int STATUS_MANUAL_NON = 0;
    public static final int STATUS_MANUAL = 1;


    /**
     * The database assigns this id on insert, so a newly built object holds 0 until it has been
     * created through a DAO.
     */
    @DatabaseField(columnName = COLUMN_MSG_ID, generatedId = true)
    private int msgId;

    @DatabaseField(columnName = COLUMN_UID)
    private String uid;

    @DatabaseField(columnName = COLUMN_WAYBILL_INVOCIE_FLAG)
    private int invoiceFlag;

    @DatabaseField(columnName = COLUMN_WAYBILL_ID)
    private String waybillId;

    /**
     * Kept as an int column; the Boolean setter writes only 0 or 1, while the int setter stores
     * whatever value it is given.
     */
    @DatabaseField(columnName = COLUMN_MANUAL)
    private int manual;

    @DatabaseField(columnName = COLUMN_TITLE)
    private String title;

    @DatabaseField(columnName = COLUMN_SUB_TITLE)
    private String subTitle;

    @DatabaseField(columnName = COLUMN_MSG_TYPE)
    private String msgType;

    @DatabaseField(columnName = COLUMN_TIME)
    private long time;

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public int getManual() {
        return manual;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getWaybillId() {
        return waybillId;
    }

    /**
     * Only exactly STATUS_MANUAL counts, so a raw value such as 2 written through setManual(int)
     * reads as false.
     */
    public boolean isManual() {
        return manual == STATUS_MANUAL;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    /**
     * Null and false both map to STATUS_MANUAL_NON; a boolean or Boolean argument selects this
     * overload, while an int argument selects the one below.
     */
    public void setManual(Boolean manual) {
        if (manual != null && manual) {
            this.manual = STATUS_MANUAL;
        } else {
            this.manual = STATUS_MANUAL_NON;
        }
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    /**
     * Stores the value unchecked, so it can hold numbers the Boolean overload never produces;
     * isManual reads every one of them except 1 as false.
     */
    public void setManual(int manual) {
        this.manual = manual;
    }
}
