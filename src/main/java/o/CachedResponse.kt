package o

/**
 * The row of the `responses` cache that PrireRoDao reads and writes: one name for the stored
 * response the loaders unwrap (its JSON text is [DBCachedResponse.responseJson]).
 */
typealias CachedResponse = DBCachedResponse
