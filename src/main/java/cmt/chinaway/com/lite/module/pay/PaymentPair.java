/*
 * Pairs a numeric code with a message in two public mutable fields.
 */
package cmt.chinaway.com.lite.module.pay;

public class PaymentPair {
    public int code;
    public String message;

    public PaymentPair(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
