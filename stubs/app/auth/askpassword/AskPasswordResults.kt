// Plain stand-in for the sign-in kit's ask-password results (the kit is not rebuilt).
package app.auth.askpassword

import auth2.SlotStateUtils

/** The password extended the silent token. */
class AskPasswordSuccess(val extendedToken: SlotStateUtils) : AskPasswordBase()

/** The password gave a full access token for a partial one. */
class AskPasswordTokenSuccess(val accessToken: String) : AskPasswordBase()

/** The password prompt failed with the server's error code. */
class AskPasswordFailure(val code: Long, val accessToken: String) : AskPasswordBase()
