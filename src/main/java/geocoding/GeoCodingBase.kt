/*
 * Sealed base type that the geocoding response models extend.
 */
package geocoding

sealed class GeoCodingBase
