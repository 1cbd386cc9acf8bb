package cmt.chinaway.com.lite.module.password.entity;

/**
 * Reply data of the register password call: the token with the user.
 */
public class SetPwdResponseEntity extends SetPwdData {
}
