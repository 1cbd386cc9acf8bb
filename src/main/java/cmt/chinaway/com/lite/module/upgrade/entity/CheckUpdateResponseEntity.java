package cmt.chinaway.com.lite.module.upgrade.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

/**
 * Reply of the upgrade check: code 0 with the version information under "data".
 */
public class CheckUpdateResponseEntity extends BaseResponseEntity<CheckUpdateEntity> {

}
