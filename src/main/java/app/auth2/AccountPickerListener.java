/*
 * Marker interface with no members, passed to AccountPicker.show.
 */
package app.auth2;

public interface AccountPickerListener {
}
