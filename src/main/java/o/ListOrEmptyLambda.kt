/*
 * Returns all stored events from the DAO, or an empty list when the DAO yields null.
 */
package o

import app.EventRepository as DataRepository

class ListOrEmptyLambda(private val repository: DataRepository) {
    suspend operator fun invoke(): List<*> {
        return repository.database.prireRoDao().getEvents() ?: emptyList<Any?>()
    }
}
