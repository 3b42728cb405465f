package notificationsettings.model

/**
 * The options of a single-choice dialog and the one currently selected.
 */
class SettingsChoice(val selected: String, val items: Array<String>)
