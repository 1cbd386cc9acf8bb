package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import java.util.List;

public class CarListResponse extends BaseResponseEntity<List<CarListEntity>> {
}
