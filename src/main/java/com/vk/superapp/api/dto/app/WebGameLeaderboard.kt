package com.vk.superapp.api.dto.app

import com.vk.superapp.api.dto.user.WebUserShortInfo

/** One row of a game's leaderboard: the player and the score. */
class WebGameLeaderboard(val user: WebUserShortInfo?, val score: Int)
