package com.prirero.android.lock.data

/** The keyboard a lock code is typed on, from the lock properties' `lock_type`. */
enum class LockType(val value: String) {
    NUMERIC("numeric"),
    ALPHANUMERIC("alphanumeric");

    companion object {
        /** null for a missing or unknown type. */
        @JvmStatic
        fun fromValue(value: String?): LockType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
