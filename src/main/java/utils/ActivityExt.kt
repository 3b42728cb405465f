package utils

import android.app.Activity
import android.content.Context

/** The activity this context is or wraps, null when there is none. */
fun Context.toActivitySafe(): Activity? = ContextUtilsKt.findActivity(this)
