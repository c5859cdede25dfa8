package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.BaseAgendaRowInfo

/** One page of agenda rows. */
class AgendaPageTypeReference : TypeReference<List<BaseAgendaRowInfo>>()
