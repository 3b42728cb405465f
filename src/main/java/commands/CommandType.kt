package commands

/** A command is keyed by the page method it carries out. */
typealias CommandType = app.webview.BridgeMethod
