package com.vk.superapp.api.dto.common

/** One page of a list the API returns, with the list's total size. */
class ApiResponse<T>(items: List<T>, val totalCount: Int) : ArrayList<T>(items)
