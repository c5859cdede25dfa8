package o

/** Tells whether the device is rooted (AppComponents.rootDetector). */
interface RootChecker
