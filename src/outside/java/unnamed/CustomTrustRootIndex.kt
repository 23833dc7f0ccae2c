/*
 * Finds the trusted root certificate that issued a given certificate by reflectively calling a
 * lookup method on an X509 trust manager. The TrustAnchor that method returns is unwrapped to its
 * certificate. Equality and hash code depend on both the trust manager and the method, so two
 * indexes over the same pair compare equal.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(val trustManager: X509TrustManager, val findByIssuerAndSignatureMethod: Method) :
    TrustRootLookup {
    /**
     * Returns null when the invoked method throws or finds no trusted root. An access failure is
     * raised as AssertionError.
     */
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor?
            trustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method counts as no match.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Combines the two fields' hashes with the usual multiplier of 31.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
