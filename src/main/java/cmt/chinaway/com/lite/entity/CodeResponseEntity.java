package cmt.chinaway.com.lite.entity;

/**
 * 验证手机号
 */
public final class CodeResponseEntity extends BaseResponse {

}
