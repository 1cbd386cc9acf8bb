/*
 * Functional interface that tests one value of type T and returns whether it passes.
 */
package app.functional;

/**
 * 过滤器，过滤指定类型数据
 */
@FunctionalInterface
public interface Filter2<T> {

    boolean accept(T t);
}
