package cmt.chinaway.com.lite.oss.entity;

import cmt.chinaway.com.lite.entity.BaseListResponseEntity;

public class OssFileInfoResponse extends BaseListResponseEntity<String> {

}
