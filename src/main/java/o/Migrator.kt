package o

/** A one-time data step run at start-up before the database opens (AppComponents.dbMigrator). */
interface Migrator {
    fun migrate()
}
