/*
 * Captures List<ListRowBlockInfo> as a Jackson type reference, identical to
 * ListBlocksTypeReference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlocksTypeReferenceAlt : TypeReference<List<ListRowBlockInfo>>()
