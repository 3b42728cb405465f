package com.vk.stat.scheme

/** A carousel block click of an Aliexpress click event (TypeAliexpressClick). */
class AnalyticsEventManager
