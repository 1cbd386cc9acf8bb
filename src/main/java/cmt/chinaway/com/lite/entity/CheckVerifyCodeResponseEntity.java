package cmt.chinaway.com.lite.entity;

/**
 * Reply of the captcha check; data carries the ticket.
 */
public class CheckVerifyCodeResponseEntity extends ResultEntity<CheckVerifyDataEntity> {
}
