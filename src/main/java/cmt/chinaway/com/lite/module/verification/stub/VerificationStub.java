package cmt.chinaway.com.lite.module.verification.stub;

/**
 * 认证
 */
public class VerificationStub {}
