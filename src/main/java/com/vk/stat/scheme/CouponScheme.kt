package com.vk.stat.scheme

/** Payload of a navigation (coupon) screen event. */
class CouponScheme : SchemeStatEvent.Payload2
