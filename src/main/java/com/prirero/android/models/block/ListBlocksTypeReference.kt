/*
 * Captures the List<ListRowBlockInfo> type so Jackson can deserialize generic lists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlocksTypeReference : TypeReference<List<ListRowBlockInfo>>()
