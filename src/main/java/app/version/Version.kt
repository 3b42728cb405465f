package app.version

/**
 * A version number in the major.minor.patch form.
 *
 *
 *
 * This class offers the following features:
 *  - Semantic versioning comparison
 */
abstract class Version(vararg numbers: Int) {
    private val major: Int
    private val minor: Int
    private val patch: Int
    private val tail: List<Int>
    private val components: IntArray

    /**
     * Cоздаёт новый [Version] по номеру версии в формате `major.minor.patch`.
     *
     *
     *
     * Если дополнительные номера не заданы, то они будут по умолчанию равны -1.
     *
     *
     *
     * @param numbers Номер версии в формате `major.minor.patch`.
     */
    init {
        this.components = numbers
        // Missing parts become -1. For example, Version(1) has minor -1, so isAtLeast(1, 0, 0) is
        // false because -1 < 0.
        major = numbers.getOrNull(0) ?: -1
        minor = numbers.getOrNull(1) ?: -1
        patch = numbers.getOrNull(2) ?: -1
        // Numbers past the third are kept in tail. They count in equals and hashCode, but not in
        // isAtLeast, isBefore or isCompatibleWith.
        tail = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else emptyList()
    }

    fun getMajor(): Int {
        return major
    }

    fun getMinor(): Int {
        return minor
    }

    /**
     * Проверяет, что версия указанная версия не младше, чем указываемая.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch. An equal version returns true; for example,
        // 1.2.3 isAtLeast(1, 2, 3).
        if (this.major > major) {
            return true
        }
        if (this.major < major) {
            return false
        }
        if (this.minor > minor) {
            return true
        }
        return if (this.minor < minor) {
            false
        } else this.patch >= patch
    }

    /**
     * Проверяет, что версия указанная версия не младше, чем указываемая.
     */
    fun isAtLeastVersion(version: Version): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    /**
     * Проверяет, что версия не старше указываемой.
     */
    fun isBefore(major: Int, minor: Int, patch: Int): Boolean {
        // Also inclusive: 1.2.3 isBefore(1, 2, 3) is true.
        if (this.major < major) {
            return true
        }
        if (this.major > major) {
            return false
        }
        if (this.minor < minor) {
            return true
        }
        return if (this.minor > minor) {
            false
        } else this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        // Comparing javaClass means two different subclasses are never equal, even when their
        // numbers are the same.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as Version
        return ((major == that.major) &&
                (minor == that.minor) &&
                (patch == that.patch) &&
                (tail == that.tail))
    }

    /**
     * Проверяет, что указанная версия совместима с текущей версией.
     *
     * Два варианта проверок:
     * 1. Если Major версия (первый номер в формате X.Y.Z) не 0, то версия совместима, только если Major версии
     * совпадают, а minor версия не больше, чем у [ourVersion].
     * 2. Если Major версия 0, то версия совместима только если Major версия [ourVersion] тоже 0 и minor
     * (второй номер в форматом X.Y.Z) версии совпадают.
     *
     * @param ourVersion Версия с которой происходит сравнение.
     */
    protected fun isCompatibleWith(ourVersion: Version): Boolean {
        // For example, 0.3 is compatible only with 0.3. 2.1 is compatible with 2.4, but not with
        // 2.0 or 3.x.
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    /**
     * Returns the stored array itself. Changes to it show up in toString, but not in major, minor
     * or patch, which were read once in init.
     */
    fun getComponents(): IntArray {
        return components
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + tail.hashCode()
        return result
    }

    /**
     * Output stops at the first -1: [1, -1, 3] gives "1", and no numbers at all gives "unknown".
     */
    override fun toString(): String {
        val componentsAsList = ArrayList<Int>()
        for (component in components) {
            if (component == -1) {
                break
            }
            componentsAsList.add(component)
        }
        return if (componentsAsList.isEmpty()) UNKNOWN else componentsAsList.joinToString(".")
    }

    companion object {
        private const val UNKNOWN = "unknown"
    }
}
