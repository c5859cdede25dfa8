/*
 * Carries an agenda list id with settable applied flag, filters and query, and nests a factory
 * that gets writable databases from its helper.
 */
package app

data class AgendaFiltersEventProperty private constructor(val listId: String,
                                       var hasBeenApplied: Boolean?,
                                       var filters: String?,
                                       var query: String?) : EventProperty(){

    /**
     * This is the only public constructor, and it leaves all three optional fields null.
     */
    constructor(listId: String) : this(listId, hasBeenApplied = null, filters = null, query = null)

    class Provider(private val databaseHelper: DatabaseOpenHelper) : DatabaseAccess.Factory {
        override fun create() = databaseHelper.getWritableDatabase()
    }
}
