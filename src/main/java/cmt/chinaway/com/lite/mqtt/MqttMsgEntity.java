/*
 * Envelope for one MQTT message: a command, a device number, three integer header values, and a
 * nested MqttBodyEntity body. As in MqttLocEntity, Jackson uses only the annotated fields and
 * leaves out null ones. In the code shown, MqttUtils fills it with cmd "batch-gps", mode 2, order
 * 1, code 5014 and a body holding the location list.
 */
package cmt.chinaway.com.lite.mqtt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Mqtt参数
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MqttMsgEntity {
    @JsonProperty("cmd")
    private String mCmd;
    @JsonProperty("deviceno")
    private String mDeviceNo;
    @JsonProperty("mode")
    private int mMode;
    /**
     * The Java name differs from the JSON key "order". Renaming the field does not change the wire
     * format, but editing the annotation does.
     */
    @JsonProperty("order")
    private int mOrderCode;
    /**
     * Serialized under the key "code", not under the field name.
     */
    @JsonProperty("code")
    private int mFactoryCode;
    /**
     * Left out of the JSON when null, since the class uses NON_NULL.
     */
    @JsonProperty("body")
    private MqttBodyEntity mBody;

    public MqttBodyEntity getBody() {
        return mBody;
    }

    public String getCmd() {
        return mCmd;
    }

    public String getDeviceNo() {
        return mDeviceNo;
    }

    public int getFactoryCode() {
        return mFactoryCode;
    }

    public int getMode() {
        return mMode;
    }

    public int getOrderCode() {
        return mOrderCode;
    }

    public void setBody(MqttBodyEntity body) {
        mBody = body;
    }

    public void setCmd(String cmd) {
        mCmd = cmd;
    }

    public void setDeviceNo(String deviceNo) {
        mDeviceNo = deviceNo;
    }

    public void setFactoryCode(int factoryCode) {
        mFactoryCode = factoryCode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setOrderCode(int orderCode) {
        mOrderCode = orderCode;
    }
}
