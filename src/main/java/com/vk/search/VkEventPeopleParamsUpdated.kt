package com.vk.search

import com.vk.search.models.VkPeopleSearchParams

/** Bus event carrying changed people-search params; needReload asks the list to load again. */
class VkEventPeopleParamsUpdated(val params: VkPeopleSearchParams, val needReload: Boolean)
