package o

/** The SessionProvider AppComponents hands out. */
class SessionHolder : SessionProvider
