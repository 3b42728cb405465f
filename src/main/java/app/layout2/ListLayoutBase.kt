/*
 * Declares an empty abstract class with no members or declared supertype.
 */
package app.layout2

abstract class ListLayoutBase
