package com.vk.superapp.api.dto.app

/** A game's leaderboard as the leaderboard box shows it, with the user's own result. */
class WebLeaderboardData(val app: WebApiApplication, val leaderboard: ArrayList<WebGameLeaderboard>, val userResult: Int)
