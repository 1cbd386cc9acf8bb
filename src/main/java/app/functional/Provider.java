/*
 * Functional interface that supplies a value of type T when called.
 */
package app.functional;

/**
 * 提供器，提供指定类型的数据
 */
@FunctionalInterface
public interface Provider<T> {
    T get();
}
