/*
 * Wraps requirements taken from a VersionTable. The private constructor means instances come only
 * from the companion, and a table with zero requirements maps to the one shared EMPTY instance.
 */
package app.version

import versioning.Requirement
import versioning.VersionTable

/**
 * A set of version requirements.
 */
class RequirementSet private constructor(
    private val requirements: List<Requirement>
) {
    companion object {
        /**
         * The shared empty set.
         */
        private val EMPTY: RequirementSet = RequirementSet(emptyList())

        fun empty(): RequirementSet {
            return EMPTY
        }

        fun fromProto(table: VersionTable): RequirementSet {
            return if (table.requirementCount == 0) {
                empty()
            } else RequirementSet(table.requirementList)
        }
    }
}
