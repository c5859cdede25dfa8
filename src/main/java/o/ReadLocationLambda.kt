/*
 * Suspending call returning the DAO's active event, unchanged.
 */
package o

import app.EventRepository as DataRepository

class ReadLocationLambda(private val repository: DataRepository) {
    suspend operator fun invoke() = repository.database.prireRoDao().getActiveEvent()
}
