package o

/**
 * The database step run before the app database opens. The schema steps themselves are Room
 * migrations (PrireRoDB.firstMigration ... thirdMigration); no data outside them is known to need
 * moving, so there is nothing to do here.
 */
class DbMigrator : Migrator {
    override fun migrate() {
    }
}
