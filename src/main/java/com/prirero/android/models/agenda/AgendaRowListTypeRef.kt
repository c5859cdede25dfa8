/*
 * Gives Jackson the full List<BaseAgendaRowInfo> type, which erasure would otherwise hide.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class AgendaRowListTypeRef : TypeReference<List<BaseAgendaRowInfo>>()
