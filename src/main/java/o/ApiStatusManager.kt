package o

/**
 * The API status holder PrireRoActivity keeps a field for (`apiStatusManager`); the activity neither sets nor reads
 * it, so the class has no members.
 */
class ApiStatusManager
