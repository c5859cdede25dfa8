package o

/**
 * A unit of work run off the main thread by whoever holds it (o.PushEventDispatcher: a raw push
 * bundle, handled on the FCM service's worker thread through app.RawNotificationHandler).
 */
abstract class BackgroundJob {
    abstract fun perform()
}
