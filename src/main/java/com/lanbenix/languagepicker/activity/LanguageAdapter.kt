/*
 * The language rows of LanguageActivity, one choice at a time; a tap selects its row and reports
 * the position.
 */
package com.lanbenix.languagepicker.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import model.Language

class LanguageAdapter(
    private var selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private var languages: List<Language> = emptyList()

    class LanguageViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun updateList(list: List<Language>) {
        languages = list
        notifyDataSetChanged()
    }

    fun selectedLanguage(): Language? = languages.getOrNull(selectedIndex)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return LanguageViewHolder(view as CheckedTextView)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.text.text = languages[position].name
        holder.text.isChecked = position == selectedIndex
        holder.text.setOnClickListener {
            val previous = selectedIndex
            selectedIndex = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedIndex)
            onSelect(selectedIndex)
        }
    }

    override fun getItemCount(): Int = languages.size
}
