package cmt.chinaway.com.lite.oss.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

public class OssResponse extends BaseResponseEntity<OssConfigData> {

}
