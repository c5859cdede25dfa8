/*
 * A second, identical Jackson TypeReference token for CalendarInfo deserialization.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

private class CalendarInfoTypeRef2
    : TypeReference<CalendarInfo>()
