/*
 * Copies every non-empty String field from one TextCopySource into another by reflection, logging
 * each field checked and each value overwritten.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.text.TextUtils;

import cmt.chinaway.com.lite.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class TextCopier {

    private static final String T_TAG = "ITextCopier";

    /**
     * 将target内部非空的 String 属性全部复制到 current 中
     */
    public static void copyFromTarget(TextCopySource current, TextCopySource target) {
        try {
            // getFields lists only public fields, inherited ones included, taken from current's
            // runtime class; target must be an instance of each field's declaring class, or
            // field.get throws IllegalArgumentException, which the catch below does not handle.
            final Field[] fields = current.getClass().getFields();
            for (Field field : fields) {
                final int modifiers = field.getModifiers();
                if (!Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers) && field.getType() == String.class) {
                    Logger.info(T_TAG, "check field, name=" + field.getName());
                    final String txt = (String) field.get(target);
                    // Null and empty strings in target are skipped, so current keeps its own value
                    // for those fields.
                    if (!TextUtils.isEmpty(txt)) {
                        Logger.info(T_TAG, "set from target:" + txt + " to current=>" + field.get(current));
                        field.set(current, txt);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Logger.errorWithThrowable(T_TAG, "copyFromTarget", e);
        }
    }


}
