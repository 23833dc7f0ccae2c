/*
 * Resolves an SMB host name on the IO dispatcher and turns the outcome into a result that holds
 * either the address and aliases or an error message.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StbJavascriptApi.resolveCifsHost(
    cifsClient: SmbClient,
    arguments: HostArguments,
): CifsResolveResult {
    val hostName = arguments.hostName
    val result = withContext(Dispatchers.IO) {
        cifsClient.resolveSmbHost(hostName)
    }
    return when (result) {
        is OperationSuccess -> {
            val host = result.value
            // Aliases are reported by their host names, and a null host address falls back to a
            // fixed address string, so the result always carries one.
            CifsResolveResult(
                hostNames = HostNames(
                    address = host.address.hostAddress ?: "127.0.0.0",
                    aliases = host.aliases.map { it.hostName },
                ),
            )
        }
        is OperationFailure -> {
            // Report the failure before returning it to the caller
            val message = cifsClient.getErrorMessage(result.exception)
            // The same message text is both shown and stored in the result's error field.
            showError(message)
            CifsResolveResult(error = message)
        }
    }
}
