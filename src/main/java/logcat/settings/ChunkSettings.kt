package logcat.settings

/**
 * The settings of log's chunks that fixed in files.
 *
 * @param countChunk the count of chunks in memory, by default is [ChunkSettings.COUNT_CHUNK_DEFAULT] 4.
 * @param maxChunkSize the max size of chunk in `byte`, by default is [ChunkSettings.CHUNK_SIZE_DEFAULT] 4Mb.
 */
data class ChunkSettings(val countChunk : Int = COUNT_CHUNK_DEFAULT, val maxChunkSize : Int = CHUNK_SIZE_DEFAULT) {

    companion object {

        /** The max total chunks memory in `byte`. */
        private const val MAX_CHUNKS_MEMORY             = 20 * 1024 * 1024

        /** The default count of chunks. */
        private const val COUNT_CHUNK_DEFAULT           = 4

        /** The default max chunk size in `byte`. */
        private const val CHUNK_SIZE_DEFAULT            = 4 * 1024 * 1024

    }

    init {
        when {
            // Total chunk memory is capped at 20971520 bytes. The defaults of 4 × 4 MB, which is
            // 16 MB, pass, and 5 × 4 MB meets the cap exactly.
            countChunk * maxChunkSize > MAX_CHUNKS_MEMORY -> {
                throw IllegalArgumentException("Log chunks shouldn't take more than $MAX_CHUNKS_MEMORY bytes.")
            }
        }
    }

}
