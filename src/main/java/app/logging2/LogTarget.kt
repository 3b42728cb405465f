/*
 * Lists the places logs can go, with helpers that check a list of targets for one target or for
 * any file-style target, and give the default list.
 */
package app.logging2

enum class LogTarget {
    NONE,
    CONSOLE,
    FILE,
    FILE_REMOVAL,
    LOGCAT,
    CHUNK;

    companion object {
        fun containsTarget(targets: List<LogTarget>, target: LogTarget): Boolean {
            return targets.contains(target)
        }

        /**
         * True if the list holds FILE, CHUNK or LOGCAT. CONSOLE and FILE_REMOVAL do not count, and
         * an empty list gives false.
         */
        fun hasFileOutput(targets: List<LogTarget>): Boolean {
            return containsTarget(targets, FILE) ||
                   containsTarget(targets, CHUNK) ||
                   containsTarget(targets, LOGCAT)
        }

        fun defaultTargets(): List<LogTarget> {
            return listOf(NONE)
        }
    }
}
