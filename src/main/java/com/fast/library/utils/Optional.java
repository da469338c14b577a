/*
 * Wraps a value that may be null and returns a fallback in its place; of also accepts null.
 */
package com.fast.library.utils;

/**
 * 可为null的值
 */
public class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    /**
     * 值为null时返回other
     */
    public T orElse(T other) {
        return value != null ? value : other;
    }
}
