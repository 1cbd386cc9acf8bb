package cmt.chinaway.com.lite.config;

/**
 * One environment's settings, filled by EnvConfigLoader from EnvironmentConfig's properties.
 */
public class EnvConfig {
    public String accessId;
    public String appKey;
    public String baseUrl;
    public String buglyAppId;
    public String gpsIp;
    public String h5Url;
    public String mopUrl;
    public String oldH5Url;
    public String secret;
    public String userCenterUrl;
    public String vegaAuthUrl;
    public String vetaWUrl;
    public String tracerUrl;
    public String vegaBaseUrl;
    public String tracerSwitcherUrl;
    public String vegaJdbUrl;
    public String cashDeskUrl;
    public String defaultUrl;
    public String userUrl;
    public String mapUrl;
    public String pushUrl;
    public String apiUrl;
    public String reportUrl;
    public String gatewayUrl;
    public String mainUrl;
    public String webBaseUrl;
    public String web;
    public String mqttServerUri;
}
