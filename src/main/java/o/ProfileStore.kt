package o

/** The ProfileProvider AppComponents hands out. */
class ProfileStore : ProfileProvider
