/*
 * Casts accessor to lj4 and returns block applied to its c() result.
 */
package unnamed

internal suspend fun <R> roomConnection(accessor: v14, block: (ez4) -> R): R {
    val connection = (accessor as lj4).c()
    return block(connection)
}
