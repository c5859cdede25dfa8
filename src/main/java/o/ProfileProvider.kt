package o

/** Gives the activated user's profile (AppComponents.profileStore). */
interface ProfileProvider
