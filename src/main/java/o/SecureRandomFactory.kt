/*
 * Supplies a fresh SecureRandom per call, serving as a lazy initializer.
 */
package o

import java.security.SecureRandom

object SecureRandomFactory : () -> SecureRandom {
    override fun invoke(): SecureRandom {
        return SecureRandom()
    }
}
