/*
 * Euclid's greatest common divisor; gcd(12, 8) steps through (8, 4) and (4, 0), giving 4.
 */
package unnamed

object MathUtils {
    @JvmStatic
    fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
}
