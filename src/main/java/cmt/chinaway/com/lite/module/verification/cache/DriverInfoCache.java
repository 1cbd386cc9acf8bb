/*
 * Serializable holder for one DriverInfoEntity, whose toString wraps the entity's own text as
 * DriverInfoCache{info=...}.
 */
package cmt.chinaway.com.lite.module.verification.cache;

import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;

import java.io.Serializable;

/**
 * 驾驶证信息缓存
 */
public class DriverInfoCache implements Serializable {

    public DriverInfoEntity info;

    @Override
    public String toString() {
        return "DriverInfoCache{" +
                "info=" + info +
                '}';
    }
}
