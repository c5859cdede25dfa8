/*
 * A second TypeReference that keeps the List<BaseAgendaRowInfo> element type available to Jackson
 * at runtime.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class AgendaRowListTypeRefAlt : TypeReference<List<BaseAgendaRowInfo>>()
