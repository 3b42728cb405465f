/*
 * Holds a user's id, display name, optional subtitle and photo; firstName defaults to the whole
 * name.
 */
package com.vk.superapp.api.dto.user

import com.vk.superapp.api.dto.app.WebImage

class WebUserShortInfo(
    val id: Long,
    val name: String,
    val subtitle: String?,
    val photo: WebImage,
    val firstName: String = name,
    val lastName: String = "",
    val isFemale: Boolean = false
)
