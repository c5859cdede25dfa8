package o

/** Gives the open session (AppComponents.sessionHolder). */
interface SessionProvider
