/*
 * Converts untyped values into booleans, numbers, strings, lists and maps through static companion
 * functions, and as a TypeConverter supplies a new ConverterConfig on each call. Numeric
 * conversions share two private parsers that accept a Number or a String and throw
 * NumberFormatException for anything else. The public wrappers catch that, log it through Logger
 * and return null or a fallback. A null input skips parsing and logging and yields null, the
 * fallback or an empty value.
 */
package com.prirero.android.helpers

import common.ConverterConfig
import o.Logger
import common.TypeConverter
import java.util.Collections

class CouchTyper : TypeConverter {

    override fun createConfig(): ConverterConfig {
        return ConverterConfig()
    }

    /**
     * Chooses whether toMap logs a failed cast (LOG) or returns null silently (SKIP).
     */
    enum class FAIL {
        LOG,
        SKIP
    }

    // Converts couch objects to desired types
    companion object {

        private val TAG = CouchTyper::class.java.simpleName

        @JvmStatic
        fun toBoolean(c: Any?): Boolean? {
            c ?: return null
            if (c is Boolean) {
                return c
            } else if (c is String) {
                // parseBoolean is true only for "true" in any letter case, so "yes" or "1" becomes
                // false rather than null.
                return java.lang.Boolean.parseBoolean(c)
            } else {
                Logger.warn(TAG, "Can't convert raw object to Boolean : " + c)
                return null
            }
        }

        @JvmStatic
        fun toBoolean(c: Any?, default: Boolean): Boolean {
            // The elvis return means both a null input and an unconvertible one yield the default.
            return toBoolean(c) ?: return default
        }

        @JvmStatic
        fun toFloatOrNull(c: Any?): Float? {
            c ?: return null
            try {
                return parseFloat(c)
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to Float : " + c, e)
                return null
            }

        }

        /** The number of a theme dimension such as "24" or "24dp" (its unit left off). */
        @JvmStatic
        fun parseDimension(value: String): Float =
            toFloat(value.trim().takeWhile { it.isDigit() || it == '.' || it == '-' })

        /**
         * The fallback here is 1f, not zero: "1.2.3" or an object of another type comes back as 1f
         * after an error is logged, and parseDimension("1.2.3dp") ends the same way.
         */
        @JvmStatic
        fun toFloat(c: Any?): Float {
            val default: Float = 1f;
            c ?: return default

            try {
                return parseFloat(c)
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to float : " + c + "; use default value: " + default, e)
                return default
            }

        }

        @Throws(NumberFormatException::class)
        private fun parseFloat(c: Any?): Float {
            c ?: throw NumberFormatException("Object to parse is null")
            // Numbers are never rejected here, only narrowed, so 1.23456789 becomes the nearest
            // Float.
            if (c is Number) {
                // convert directly
                return (c as Number).toFloat()
            } else if (c is String) {
                // Malformed text makes toFloat throw NumberFormatException, which the public
                // callers catch.
                return c.toFloat()
            } else {
                throw NumberFormatException("Raw object can't be converted to float: " + c)
            }
        }

        @Throws(NumberFormatException::class)
        private fun parseLong(c: Any?): Long {
            c ?: throw NumberFormatException("Object to parse is null")
            // A Number is truncated toward zero, so 2.9 gives 2, while the String branch below
            // rejects "2.9" outright.
            if (c is Number) {
                // convert directly
                return (c as Number).toLong()
            } else if (c is String) {
                return java.lang.Long.parseLong(c)
            } else {
                throw NumberFormatException("Raw object can't be converted to long: " + c!!)
            }
        }

        @JvmStatic
        fun toLongOrNull(c: Any?): Long? {
            c ?: return null
            try {
                return parseLong(c)
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to Long : " + c, e)
                return null
            }

        }

        @JvmStatic
        fun toLong(c: Any?, default: Long): Long {
            c ?: return default
            try {
                return parseLong(c)
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to long : " + c + "; use default value: " + default, e)
                return default
            }

        }

        @JvmStatic
        fun toIntOrNull(c: Any?): Int? {
            c ?: return null
            try {
                // Parses as Long and then keeps only the low 32 bits, so 4294967297 becomes 1
                // rather than failing.
                return parseLong(c).toInt()
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to Integer : " + c, e)
                return null
            }

        }

        @JvmStatic
        fun toInt(c: Any?, default: Int): Int {
            c ?: return default
            try {
                // Same narrowing as toIntOrNull; only unparsable input falls back to the default.
                return parseLong(c).toInt()
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Can't convert raw object to int : " + c + "; use default value: " + default, e)
                return default
            }

        }

        @JvmStatic
        fun toStringOrEmpty(c: Any?): String {
            c ?: return ""
            return c.toString()
        }

        @JvmStatic
        fun <T> toList(c: Any?): List<T> {
            c ?: return Collections.emptyList()
            // A List is returned as it is, without checking its elements against T; any other
            // value becomes a one-element list. A wrong T only shows up later as a
            // ClassCastException where an element is used.
            return if (c is List<*>) c as List<T> else listOf(c as T)
        }

        @JvmStatic
        @SuppressWarnings("unchecked")
        fun <T> firstOrSelf(c: Any?): T? {
            // An empty list and a null input both give null; a value that isn't a list is returned
            // unchanged.
            return if (c is List<*>) c.firstOrNull() as T? else c as T
        }

        @JvmStatic
        @SuppressWarnings("unchecked")
        fun <K, V> toMap(c: Any?, fail: FAIL): Map<K, V>? {
            c ?: return null
            try {
                // The cast checks only that c is a Map; key and value types are not checked, so a
                // wrong K or V fails later where entries are read.
                return c as Map<K, V>
            } catch (e: ClassCastException) {
                if (fail == FAIL.LOG) {
                    Logger.error(TAG, "Can't convert raw object to Map : " + c, e)
                }
                return null
            }

        }

        @JvmStatic
        fun <K, V> toMapOrEmpty(c: Any?): Map<K, V> {
            // Uses LOG, so a value that isn't a map is logged before the empty map is returned.
            return toMap<K, V>(c, FAIL.LOG) ?: Collections.emptyMap()
        }
    }
}
