package cmt.chinaway.com.lite.util;

import android.text.TextUtils;

/**
 * Format checks of the verification forms.
 */
public class ValidationUtils {

    private static final String CERT_NO = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{6,20}$";
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isPhoneNumber(String number) {
        return AppUtils.isValidPhone(number);
    }

    public static boolean isValidPhone(String number) {
        return AppUtils.isValidPhone(number);
    }

    /**
     * 18 characters: 17 digits and a check character computed by GB 11643 (digit or X).
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * A province character, a letter, then 5 (or 6 for new energy) letters or digits.
     */
    public static boolean isValidPlateNo(CharSequence plateNo) {
        return plateNo != null && plateNo.toString()
                .matches("^[\\u4e00-\\u9fa5][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9\\u4e00-\\u9fa5]$");
    }

    /**
     * A positive weight with at most two decimals.
     */
    public static boolean isValidLoadWeight(String weight) {
        if (TextUtils.isEmpty(weight) || !weight.matches("^\\d{1,6}(\\.\\d{1,2})?$")) {
            return false;
        }
        return Double.parseDouble(weight) > 0;
    }

    /**
     * 17 letters or digits, without I, O and Q.
     */
    public static boolean isValidVin(String vin) {
        return vin != null && vin.toUpperCase().matches("^[A-HJ-NPR-Z0-9]{17}$");
    }

    public static boolean isValidTransCertNo(String no) {
        return no != null && no.matches(CERT_NO);
    }

    public static boolean isValidTransLicenseNo(String no) {
        return no != null && no.matches(CERT_NO);
    }

    public static boolean isQualificationNo(String no) {
        return no != null && no.matches(CERT_NO);
    }
}
