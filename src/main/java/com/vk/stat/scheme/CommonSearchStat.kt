package com.vk.stat.scheme

/** Search stat types. */
class CommonSearchStat {
    /** The context of a search event (app.stat.events2.SearchItem). */
    class TypeSearchContextItem
}
