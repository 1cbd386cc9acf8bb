/*
 * Serializable holder for one CarInfoEntity, whose toString wraps the entity's own text as
 * CarInfoCache{info=...}.
 */
package cmt.chinaway.com.lite.module.verification.cache;

import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;

import java.io.Serializable;

/**
 * 行车证信息缓存
 */
public class CarInfoCache implements Serializable {

    public CarInfoEntity info;

    @Override
    public String toString() {
        return "CarInfoCache{" +
                "info=" + info +
                '}';
    }
}
