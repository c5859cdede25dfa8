package o

/** The app's local cache (AppComponents.localCache). */
interface CacheStore
