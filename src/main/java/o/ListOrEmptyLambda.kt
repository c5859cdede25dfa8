package o

class ListOrEmptyLambda(private val repository: DataRepository) {
    suspend operator fun invoke(): List<*> {
        // A null list from the dao becomes an empty list, never null.
        return repository.database.dao().loadList() ?: emptyList<Any?>()
    }
}
