package o

class FindLocationLambda(private val repository: DataRepository) {

    /**
     * Returns the dao result unchanged; any exception reaches the caller.
     */
    suspend operator fun invoke() = repository.database.dao().load()
}
