package com.vk.stat.scheme

/** The action of a search event (app.stat.events2.SearchItem). */
class SearchAction
