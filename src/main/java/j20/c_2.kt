/*
 * Defines a step-1 range over two ints whose equality, hash and text come from d() and e(). It
 * counts as empty when d() exceeds e(), and all empty instances are equal.
 */
package j20

class c_2(start: Int, endInclusive: Int) : j20.a_2(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        if (other is c_2) {
            return this.isEmpty() && other.isEmpty() || d() == other.d() && e() == other.e()
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty instances hash to -1, which keeps the hash in line with equals.
        return if (this.isEmpty()) -1 else 31 * d() + e()
    }

    override fun toString(): String = "${d()}..${e()}"

    fun j(): Int = d()

    fun i(): Int = e()

    override fun isEmpty(): Boolean {
        return d() > e()
    }

    companion object a_2 {
        private val f = c_2(1, 0)

        fun a(): c_2 = f
    }
}
