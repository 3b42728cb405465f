package models

/** An app's page address and the public link that opens it. */
class AppLink(val url: String, val link: String)
