/*
 * Casts the activity's player connector to PlayerConnectorImpl, which throws for any other type,
 * then connects it on the main dispatcher.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.awaitPlayer() {
    val connector = getPlayerConnector() as PlayerConnectorImpl
    withContext(Dispatchers.Main) {
        connector.connect()
    }
}
