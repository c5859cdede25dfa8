/*
 * Mutable lock record keyed by id, with an attempt counter and a nullable code.
 */
package o

public data class DBEventLock(
    var id: Int,
    var appEIDPID: String,
    var areBiometricsEnabled: Boolean,
    var attempts: Int,
    var code: String?
) {
}
