/*
 * Holds the language list, the screen title and the selected row for LanguageActivity. The row of
 * the language the app is shown in now starts selected.
 */
package com.lanbenix.languagepicker.activity

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrelin.pdfviewer.R
import model.Language
import java.util.Locale

class LanguageViewModel(application: Application) : AndroidViewModel(application) {

    val languages = MutableLiveData<List<Language>>()
    val isLoading = MutableLiveData(false)
    val title = MutableLiveData<String>(application.getString(R.string.lp_choose_language))
    val selectedIndex = MutableLiveData(-1)

    init {
        val list = application.resources.getStringArray(R.array.lp_language_tags).map { tag ->
            val locale = Locale.forLanguageTag(tag)
            Language(locale, locale.getDisplayName(locale).replaceFirstChar { it.uppercase(locale) })
        }
        languages.value = list
        val current = AppCompatDelegate.getApplicationLocales()[0]
        if (current != null) {
            selectedIndex.value = list.indexOfFirst { it.code.language == current.language }
        }
    }
}
