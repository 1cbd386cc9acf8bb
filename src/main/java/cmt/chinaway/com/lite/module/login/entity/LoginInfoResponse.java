package cmt.chinaway.com.lite.module.login.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

/**
 * Login profile reply: the current user's roles, driver card and WeChat binding under "data".
 */
public class LoginInfoResponse extends BaseResponseEntity<LoginInfoEntity> {

}
