package app.stat.events2

/** A block of an Aliexpress carousel view event (com.vk.stat.scheme.TypeAliexpressBlockCarouselViewItem). */
class AliexpressPromoViewItem
