package askpassword

/** Where the password form leaves to: the host activity. */
interface AskPasswordRouter {
    fun onBackPressed()

    fun openAnotherAccount()
}
