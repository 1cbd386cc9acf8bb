package cmt.chinaway.com.lite.module.verification.utils;

/**
 * Verification path chosen by ContractVerifier.fetchVerifyStatus.
 */
public enum VerifyType {
    // 已实名认证
    VERIFIED,
    // 简单实名认证
    SIMPLE,
    // 正常实名认证
    NORMAL;
}
