/*
 * Holds a name and title pair whose equality and hash use both fields.
 */
package auth2

class SubAppInfoItem {
    lateinit var name: String
        private set
    lateinit var title: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubAppInfoItem) return false
        if (name != other.name) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Both fields are lateinit, so equals and hashCode throw if either is unset; for example, name
     * hash 2 and title hash 5 give 67.
     */
    override fun hashCode(): Int {
        return name.hashCode() * 31 + title.hashCode()
    }

    override fun toString(): String {
        return "VkAuthSubAppInfoItem(name=$name, title=$title)"
    }

    companion object Parser
}
