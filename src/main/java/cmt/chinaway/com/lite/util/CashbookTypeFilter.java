/*
 * Drops the leading cashbook type when its code is not a positive integer; only index 0 is ever
 * checked.
 */
package cmt.chinaway.com.lite.util;

import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;

import java.util.List;

/**
 * 记录类型过滤
 */
public class CashbookTypeFilter {
    /**
     * 第一个记录类型的code小于1或无法解析时将其移除
     */
    public static void removeInvalidTypes(List<CashbookTypeEntity> types) {
        if (types != null && !types.isEmpty()) {
            CashbookTypeEntity invalidType = types.get(0);
            try {
                // Example: code "0" or "-1" is removed and "3" is kept; a null or non-numeric code
                // throws NumberFormatException and is removed below.
                if (Integer.parseInt(invalidType.getCode()) < 1) {
                    types.remove(0);
                }
            } catch (NumberFormatException e) {
                types.remove(0);
            }
        }
    }
}
