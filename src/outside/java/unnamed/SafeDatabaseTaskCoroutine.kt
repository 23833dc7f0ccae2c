/*
 * Returns the set from checkChangedTables, run inside an immediate transaction. It returns an
 * empty set when checkCondition is true or an SQLException is thrown.
 */
package unnamed

import android.database.SQLException

suspend fun DatabaseObserver.safeDatabaseTask(
    database: SafeDatabase,
): Set<Int> {
    if (database.checkCondition()) return emptySet()
    return try {
        database.runInTransaction(Database.TransactionMode.IMMEDIATE) {
            checkChangedTables()
        }
    } catch (e: SQLException) {
        emptySet()
    }
}
