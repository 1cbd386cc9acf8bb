package cmt.chinaway.com.lite.oss.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class OssConfigData {

    @JsonProperty("accessId")
    public String accessId;

    @JsonProperty("host")
    public String host;

    @JsonProperty("dir")
    public String dir;

    @JsonProperty("policy")
    public String policy;

    @JsonProperty("signature")
    public String signature;

    @JsonProperty("expire")
    public long expire;


    @JsonIgnore
    public long getExpireTime() {
        return expire * 1000;
    }
}
