package app.util;

import app.functional.Condition;
import app.functional.Consumer;
import app.functional.Filter2;
import app.functional.Transformer;

import java.lang.ref.Reference;

/**
 * 一些简单的工具方法
 */
public class ObjectUtils {
    /**
     * 当依赖的对象存在，执行各种操作，否则返回默认值
     *
     * @param dep     依赖对象
     * @param success 执行操作回调
     * @param fail    默认值
     */
    public static <T, R> R mapIfNonNull(T dep, Transformer<T, R> success, R fail) {
        R res;
        // success runs only for a non-null dep, and its result is returned even if it is null.
        // fail is evaluated by the caller before the call either way.
        if (dep != null) {
            res = success.apply(dep);
        } else {
            res = fail;
        }
        return res;
    }

    /**
     * 有且满足条件就执行一些操作，否则返回默认值
     *
     * @param dep       依赖对象
     * @param condition 检查条件
     * @param success   执行的操作
     * @param fail      默认值
     */
    public static <T, R> R mapIfNonNullAndTest(T dep, Filter2<T> condition, Transformer<T, R> success, R fail) {
        R res;
        // The short-circuit means condition is never called with null.
        if (dep != null && condition.accept(dep)) {
            res = success.apply(dep);
        } else {
            res = fail;
        }
        return res;
    }

    /**
     * 当被依赖的对象存在，且满足检查时，执行接受动作
     *
     * @param dep      依赖对象
     * @param conditon 检查是否可以执行的动作
     * @param consumer 具体执行的动作
     */
    public static <T> void acceptIfNonNullAndTrue(T dep, Condition conditon, Consumer<T> consumer) {
        // condition takes no argument and is only checked once dep is known to be non-null.
        if (dep != null && conditon.check()) {
            consumer.accept(dep);
        }
    }

    /**
     * If object is not null, apply to callback, otherwise nothing to do.
     *
     * @param dep      dependency
     * @param consumer consumer to callback if dep is not null
     */
    public static <T> void acceptIfNonNull(T dep, Consumer<T> consumer) {
        if (dep != null) {
            consumer.accept(dep);
        }
    }

    /**
     * Accept to do this if it is not null, otherwise do the default.
     *
     * @param dep     maybe will be null
     * @param success try to do this one?
     * @param fail    default to do
     */
    public static <T> void acceptIfNonNullOrElse(T dep, Consumer<T> success, Runnable fail) {
        // Exactly one of the two callbacks runs.
        if (dep == null) {
            fail.run();
        } else {
            success.accept(dep);
        }
    }

    /**
     * Accept referent object if it owns from {@linkplain Reference#get()}.
     *
     * @param wk       reference
     * @param consumer to do
     * @param <T>      source
     */
    public static <T> void acceptReferent(Reference<T> wk, Consumer<T> consumer) {
        // The referent is read once into a local, so a referent cleared between the check and the
        // call cannot reach the consumer as null.
        T source = wk.get();
        if (source != null) {
            consumer.accept(source);
        }
    }
}
