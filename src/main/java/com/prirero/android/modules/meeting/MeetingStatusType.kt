package com.prirero.android.modules.meeting

/** The user's answer to a meeting invitation; any other or no answer is UNKNOWN. */
enum class MeetingStatusType(val status: String?) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN(null);

    companion object {
        @JvmStatic
        fun fromStatus(status: String?): MeetingStatusType =
            values().firstOrNull { it.status != null && it.status.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
