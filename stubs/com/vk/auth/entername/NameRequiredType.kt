// Stand-in for the maker's sign-in SDK (which names the sign-up name page asks for): no caller names a value, and nothing here asks for a name.
package com.vk.auth.entername

enum class NameRequiredType
