/*
 * Sealed Serializable root; every subclass must live in this package and module.
 */
package welleza

import java.io.Serializable

sealed class SerializableBase : Serializable
