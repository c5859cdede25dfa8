/*
 * Writes the given URL to the event store taken from the owner's data sources.
 */
package o

import app.EventRepository

internal class WriteLocationCall(
    private val owner: EventRepository,
    private val url: String
) {
    internal suspend operator fun invoke() {
        owner.dataSources.eventStore().write(url)
    }
}
