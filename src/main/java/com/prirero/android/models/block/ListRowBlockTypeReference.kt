/*
 * Named Jackson type reference that carries the List<ListRowBlockInfo> type.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListRowBlockTypeReference : TypeReference<List<ListRowBlockInfo>>()
