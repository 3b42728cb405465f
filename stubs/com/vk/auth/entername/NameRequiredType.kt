// Stand-in for the maker's sign-in SDK (which names the sign-up name page asks for): the flow's name page asks for the first and last name.
package com.vk.auth.entername

enum class NameRequiredType { FIRST_AND_LAST_NAME }
