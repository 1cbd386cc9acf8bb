package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

public class CarDataResponse extends BaseResponseEntity<CarDataEntity> {
}
