package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The steps the block loaders chain on the rows the `responses` cache gives back
 * (Flow<CachedResponse?>): take the stored bodies, then parse them.
 */

/** The cached rows' bodies (rows without one are skipped). */
fun Flow<Any?>.asDataBlockEventFlow(): Flow<String> = ResponseBodyFlow(this)

/** The cached rows' bodies, as values for typeBlockFlow. */
fun Flow<Any?>.wrapBlockFlow(): Flow<Any?> = flow { this@wrapBlockFlow.collect(CachedBodyCollector(this)) }

/** Each body parsed as the list of rows. */
fun Flow<String>.decodeFlow(typeRef: TypeReference<List<ListRowBlockInfo>>): Flow<List<ListRowBlockInfo>> =
    ParsedBodyFlow(this, typeRef)

/** Each body parsed as the given type. */
fun Flow<Any?>.typeBlockFlow(typeRef: TypeReference<*>): Flow<Any?> =
    flow { this@typeBlockFlow.collect(CachedBodyDecoder<Any?>(this, typeRef)) }

/** A lazy block's data, read as plain JSON values. */
class BlockTypeReference : TypeReference<Any>()
