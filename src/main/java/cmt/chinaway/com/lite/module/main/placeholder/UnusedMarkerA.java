/*
 * An empty public class that declares no fields, constructors or methods.
 */
package cmt.chinaway.com.lite.module.main.placeholder;

public class UnusedMarkerA {
}
