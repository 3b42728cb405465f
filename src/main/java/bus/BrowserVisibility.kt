package bus

/** Whether the mini app's page is on screen, as reported to the page. */
enum class BrowserVisibility(private val visible: Boolean) {
    SHOWN(true),
    SHOWN_WITH_CONSOLE(true),
    HIDDEN(false);

    fun isVisible(): Boolean = visible

    companion object {
        fun shown(): BrowserVisibility = SHOWN

        fun shownWithConsole(): BrowserVisibility = SHOWN_WITH_CONSOLE

        fun hidden(): BrowserVisibility = HIDDEN
    }
}
