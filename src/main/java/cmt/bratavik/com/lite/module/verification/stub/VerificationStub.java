package cmt.bratavik.com.lite.module.verification.stub;

/**
 * 认证
 */
public class VerificationStub {}
