package cmt.chinaway.com.lite.module.login.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

/**
 * Password login reply: code, message and the token with the user under "data".
 */
public class LoginResponseEntity extends BaseResponseEntity<LoginDataEntity> {

}
