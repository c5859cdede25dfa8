package com.prirero.android.services.job;

/**
 * A type of the job. Currently, only notifications are delivered using job mechanism.
 */

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int value;

    private JobKindType(int value) {
            this.value = value;
    }

    /**
     * Returns UNKNOWN for any value other than 1; -1 matches UNKNOWN directly.
     */
    public static JobKindType fromValue(int typeValue) {
        for (JobKindType value : JobKindType.values()) {
            if (value.value == typeValue) {
                return value;
            }
        }

        return UNKNOWN;
    }
}
