package options

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.json.JSONObject
import storage.CachedStorage
import storage.Storage
import storage2.FeatureToggles

/**
 * The SDK's toggle manager: keeps the state of its dynamic toggles in storage, fetches fresh
 * states from a toggle source, and answers isEnabled / observeEnabled. Until initialize has run,
 * and while the manager is disabled, every toggle reads as off.
 */
open class ExecutionOptions {

    /**
     * What initialize needs: the on-disk repository (opened on first use), whether to fetch even
     * when toggles are already stored, who is told about a fetch, and the factory of the source
     * the toggles are fetched from.
     */
    class Params(
        val storage: Lazy<Storage>,
        val force: Boolean,
        val callback: Callback,
        val factory: (ExecutionOptions) -> FeatureToggles.ToggleSource,
    )

    /** Told when fetched toggles have been stored, or when the fetch failed. */
    interface Callback {
        fun onTogglesUpdated()
        fun onError(error: Throwable)
    }

    /** Whom the toggles are served for: the user's name, null or empty when nobody is signed in. */
    data class ExecutionOptionsBuilder(val userName: String? = null)

    private var storage: CachedStorage? = null
    private var params: Params? = null
    @Volatile
    private var enabled = false
    private val updates = BehaviorSubject.createDefault(Unit)

    @Volatile
    var config: ExecutionOptionsBuilder = ExecutionOptionsBuilder()
        private set

    @Synchronized
    open fun initialize(params: Params) {
        val cached = CachedStorage(STORAGE_NAME, params.storage)
        storage = cached
        this.params = params
        updates.onNext(Unit)
        // A stored set (version above 0) is served as is unless a fetch is forced.
        if (params.force || cached.size() == 0) {
            fetch(params, cached)
        }
    }

    /** Fetches fresh toggles from the source initialize was given; nothing before initialize. */
    @Synchronized
    fun refresh() {
        fetch(params ?: return, storage ?: return)
    }

    @Synchronized
    fun isInitialized(): Boolean = storage != null

    /** Drops the stored toggles; until the next initialize every toggle reads as off. */
    @Synchronized
    fun reset() {
        val cached = storage ?: return
        val keys = ArrayList<String>()
        cached.readForEach(false) { entry -> keys.add(entry.key) }
        keys.forEach(cached::delete)
        cached.setVersion(0)
        storage = null
        updates.onNext(Unit)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updates.onNext(Unit)
    }

    fun isEnabled(toggle: FeatureToggles.Keyed): Boolean {
        if (!enabled) return false
        val stored = synchronized(this) { storage?.get(toggle.key, false) }
        if (stored.isNullOrEmpty()) return false
        return readToggle(toggle.key, stored).enabled
    }

    /** The stored toggle with its value; null while toggles are off or it is not stored. */
    fun getToggle(toggle: FeatureToggles.Keyed): FeatureToggles.Toggle? {
        if (!enabled) return null
        val stored = synchronized(this) { storage?.get(toggle.key, false) }
        return if (stored.isNullOrEmpty()) null else readToggle(toggle.key, stored)
    }

    /** The toggle's state now and after each change, without repeats. */
    fun observeEnabled(toggle: FeatureToggles.Keyed): Observable<Boolean> =
        updates.map { isEnabled(toggle) }.distinctUntilChanged()

    @Synchronized
    open fun applyConfig(config: ExecutionOptionsBuilder) {
        this.config = config
    }

    private fun fetch(params: Params, cached: CachedStorage) {
        val stored = ArrayList<FeatureToggles.Toggle>()
        cached.readForEach(false) { entry -> stored.add(readToggle(entry.key, entry.value)) }
        params.factory(this)
            .fetchToggles(FeatureToggles.SupportedToggles(cached.size(), stored))
            .subscribe({ fetched ->
                synchronized(this) {
                    fetched.toggles.forEach { cached.put(it.key, writeToggle(it), false) }
                    cached.setVersion(fetched.version)
                }
                updates.onNext(Unit)
                params.callback.onTogglesUpdated()
            }, { error -> params.callback.onError(error) })
    }

    private fun readToggle(key: String, stored: String): FeatureToggles.Toggle {
        val json = JSONObject(stored)
        return FeatureToggles.Toggle(key, json.optBoolean(KEY_ENABLED), json.optString(KEY_VALUE).takeIf { json.has(KEY_VALUE) })
    }

    private fun writeToggle(toggle: FeatureToggles.Toggle): String =
        JSONObject().put(KEY_ENABLED, toggle.enabled).put(KEY_VALUE, toggle.value).toString()

    private companion object {
        const val STORAGE_NAME = "toggles"
        const val KEY_ENABLED = "enabled"
        const val KEY_VALUE = "value"
    }
}
