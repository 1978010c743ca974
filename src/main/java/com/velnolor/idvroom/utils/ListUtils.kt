/*
 * Null-tolerant list helpers callable from Java and Kotlin: emptiness checks, size, copying map
 * and filter, first-match lookup, string joining and truncation, with RxJava Function and
 * Predicate as callbacks.
 */
package com.velnolor.idvroom.utils

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

object ListUtils {

    @JvmStatic
    fun <T> emptyIfNull(iterable: Iterable<T>?): Iterable<T> {
        return iterable ?: emptyList()
    }

    @JvmStatic
    fun <T> isEmptyOrNull(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun <T> isEmptyOrNull(iterable: Iterable<T>?): Boolean {
        return iterable == null || !iterable.iterator().hasNext()
    }

    @JvmStatic
    fun <T> isEmptyOrNull(array: Array<T>?): Boolean {
        return array == null || array.isEmpty()
    }

    @JvmStatic
    fun <T> size(iterable: Iterable<T>): Int {
        // A Collection reports its size directly, while any other iterable is counted by walking
        // it after iterator() was already called once for the emptiness check.
        return if (isEmptyOrNull(iterable)) 0 else getIterableSize(iterable)
    }

    /**
     * Exceptions from map.apply are not caught and stop the mapping, so the method declares Throws
     * for Java callers.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun <F, T> map(source: List<F>, map: Function<F, T>): List<T> {
        val result = ArrayList<T>()
        val size = source.size
        for (i in 0 until size) {
            val element = source[i]
            result.add(map.apply(element))
        }
        return result
    }

    @JvmStatic
    fun <T> filter(source: List<T>, filter: Predicate<T>): List<T> {
        val result = ArrayList<T>()
        val size = source.size
        for (i in 0 until size) {
            val element = source[i]
            // A predicate that throws counts as a non-match, and filtering goes on with the next
            // element.
            try {
                if (filter.test(element)) {
                    result.add(element)
                }
            } catch (e: Exception) {
            }

        }
        return result
    }

    @JvmStatic
    fun <T> get(source: List<T>, filter: Predicate<T>): T? {
        val size = source.size
        for (i in 0 until size) {
            val element = source[i]
            try {
                if (filter.test(element)) {
                    return element
                }
            } catch (e: Exception) {
                // Unlike filter, an exception ends the search at once and returns null, even if a
                // later element would match.
                return null
            }

        }
        return null
    }

    @JvmStatic
    fun getIterableSize(iterable: Iterable<*>): Int {
        if (iterable is Collection<*>) return iterable.size
        var result = 0
        for (i in iterable) {
            result++
        }
        return result
    }

    @JvmStatic
    fun implode(separator: String, data: List<String>): String {
        if (data.isEmpty()) return ""
        val sb = StringBuilder()
        val maxIndex = data.size - 1
        for (i in 0 until maxIndex) {
            val element = data[i]
            // Elements made only of spaces, including empty strings, are skipped along with their
            // separator, but the last element is always appended, so [" a ", "  ", "b"] with ", "
            // gives "a, b" while ["a", " "] gives "a, ".
            if (!element.matches(" *".toRegex())) {
                sb.append(element.trim())
                sb.append(separator)
            }
        }
        val element = data[data.size - 1]
        sb.append(element.trim())
        return sb.toString()
    }

    @JvmStatic
    fun <T> cutAt(list: List<T>?, limit: Int): List<T>? {
        var list = list
        if (!isEmptyOrNull(list)) {
            if (limit < list!!.size) {
                // A list longer than the limit comes back as a subList view backed by the input,
                // while null, empty and shorter lists are returned as given.
                list = list.subList(0, limit)
            }
        }
        return list
    }
}
