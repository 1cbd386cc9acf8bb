package cmt.chinaway.com.lite.mqtt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * Body of an MQTT message: the batch of locations.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MqttBodyEntity {
    @JsonProperty("datas")
    private List<MqttLocEntity> mDatas;

    public List<MqttLocEntity> getDatas() {
        return mDatas;
    }

    public void setDatas(List<MqttLocEntity> datas) {
        mDatas = datas;
    }
}
