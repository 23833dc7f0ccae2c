/*
 * Reads consent information by calling the object returned by the manager's provider.
 */
package unnamed

suspend fun ConsentManager.readConsentInformation() =
    provider().call()
