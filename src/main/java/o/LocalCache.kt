package o

/** The local cache AppComponents hands out as its CacheStore. */
class LocalCache : CacheStore
