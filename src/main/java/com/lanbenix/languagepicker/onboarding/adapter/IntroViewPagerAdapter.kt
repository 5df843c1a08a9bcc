/*
 * Adapts a list of onboarding items into pages for a RecyclerView-backed pager. onCreateViewHolder
 * inflates one item layout per holder, and onBindViewHolder fills the title and description from
 * the item at that position. It then shows the image or hides it, depending on a boolean resource.
 */
package com.lanbenix.languagepicker.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.languagepicker.model.OnboardingItem
import com.bumptech.glide.Glide
import databinding.OnboardingItemBinding
import res.R

/**
 * The list is kept as given and never changed here, and getItemCount reports its size.
 */
class IntroViewPagerAdapter(private var mListIntro: List<OnboardingItem>) :
    RecyclerView.Adapter<IntroViewPagerAdapter.IntroViewHolder>() {

    inner class IntroViewHolder(val binding: OnboardingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val binding =
            OnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        holder.binding.tvTitle.text = mListIntro[position].title
        holder.binding.tvDescription.text = mListIntro[position].description

        // The boolean is read from resources on every bind, so a resource qualifier can turn
        // images on or off per configuration. The view's visibility follows that value.
        val showImage = holder.itemView.resources.getBoolean(R.bool.show_intro_image)
        holder.binding.introImg.isVisible = showImage

        if (showImage) {
            // Load by resource id.
            Glide.with(holder.itemView.context)
                .load(mListIntro[position].screenImg)
                .into(holder.binding.introImg)
        } else {
            // Release any image still held by the recycled view.
            Glide.with(holder.itemView.context).clear(holder.binding.introImg)
        }
    }

    override fun getItemCount(): Int {
        return mListIntro.size
    }
}
