// Stand-in for the maker's sign-in SDK (the part of a birthday that a sign-up still lacks): no caller reads a member, and nothing here asks for a birthday.
package com.vk.superapp.core.api.models

import java.io.Serializable

class SignUpIncompleteBirthday : Serializable
