/*
 * Declares an empty public class with no fields or methods.
 */
package cmt.chinaway.com.lite.module.pay;

public class PaymentPlaceholder {
}
