/*
 * A small holder that is either empty or wraps one non-null value. Instances come only from the
 * companion factories, and get() throws NoSuchElementException when the holder is empty.
 */
package com.velnolor.idvroom.utils

import java.util.NoSuchElementException
import java.util.Objects

class Optional<T> {

    val nullable: T?

    private constructor() {
        nullable = null
    }

    private constructor(o: T) {
        // requireNonNull makes of(null) throw instead of yielding an empty holder; use ofNullable
        // for input that may be null.
        nullable = Objects.requireNonNull(o)
    }

    val isPresent: Boolean
        get() = nullable != null

    fun get(): T {
        return nullable ?: throw NoSuchElementException("No value present")
    }

    companion object {
        @JvmStatic
        fun <T> empty(): Optional<T> {
            return Optional()
        }

        @JvmStatic
        fun <T> of(o: T): Optional<T> {
            return Optional(o)
        }

        @JvmStatic
        fun <T> ofNullable(o: T?): Optional<T> {
            return if (o == null) empty<T>() else of<T>(o)
        }
    }
}
