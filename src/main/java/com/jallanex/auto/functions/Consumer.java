/*
 * Declares a functional interface for a callback that takes and returns nothing.
 */
package com.jallanex.auto.functions;

/**
 * @Description 无参数、无返回值的回调接口
 */
@FunctionalInterface
public interface Consumer {

    void accept();
}
