/*
 * Captures CalendarInfo as a Jackson TypeReference for generic-aware deserialization.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

private class CalendarInfoTypeRef
    : TypeReference<CalendarInfo>()
