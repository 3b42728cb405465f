// Stand-in for the maker's bottom-sheet UI (not rebuilt): the photo request a sheet can be given.
package photo

open class PhotoRequest
