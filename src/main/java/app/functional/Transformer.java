/*
 * Functional interface that maps one value of type T to a result of type R.
 */
package app.functional;

/**
 * 对象转换器，进行数据类型转换
 */
@FunctionalInterface
public interface Transformer<T,R> {
    R apply(T t);
}
