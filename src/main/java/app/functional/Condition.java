/*
 * Functional interface for a no-argument check that answers true or false.
 */
package app.functional;

/**
 * 条件判断接口
 */
@FunctionalInterface
public interface Condition {

    boolean check();
    
}
