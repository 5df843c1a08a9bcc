package model

import java.util.Locale

/** A language the app can be shown in; name is its own name for itself ("Français"). */
data class Language(val code: Locale, val name: String)
