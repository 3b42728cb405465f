/*
 * Declares an empty sealed class that carries no state or behaviour of its own.
 */
package app.auth.askpassword

sealed class AskPasswordBase {
}
