package cmt.chinaway.com.lite.entity;

/**
 * inside.php reply whose data payload is an object.
 */
public class ResultDataEntity<T> extends ResultEntity<T> {
}
