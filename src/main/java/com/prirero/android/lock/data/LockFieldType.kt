package com.prirero.android.lock.data

/** The code fields of the lock screens: the code and its confirmation. */
enum class LockFieldType {
    PASSWORD,
    CONFIRM_PASSWORD
}
