/*
 * Empty marker type; TextCopier.copyFromTarget accepts only its implementers.
 */
package cmt.chinaway.com.lite.module.verification.entity;

interface TextCopySource {


}
