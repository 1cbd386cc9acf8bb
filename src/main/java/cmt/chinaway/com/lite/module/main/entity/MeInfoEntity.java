package cmt.chinaway.com.lite.module.main.entity;

import java.io.Serializable;

/**
 * What the "me" page shows of the user, cached by CacheStore between launches.
 */
public class MeInfoEntity implements Serializable {
    public String name;
    public String headIconUrl;
}
