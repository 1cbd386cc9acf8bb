package app.functional;

/**
 * 消费器，接收指定类型的数据
 */
@FunctionalInterface
public interface Consumer<T> {
    /**
     * Handles one value; returns nothing.
     */
    void accept(T t);
}
