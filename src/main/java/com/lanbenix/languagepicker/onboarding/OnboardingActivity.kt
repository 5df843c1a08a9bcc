/*
 * Shows a ViewPager2 of onboarding pages built from the item list passed in the launching Intent,
 * with a dots indicator and one button that either advances or finishes. The page-change callback
 * restyles that button for each page, and finishing always reports RESULT_OK to the caller.
 * onCreate must set the layout before setupInsets and setupPager run, because both look views up
 * by id and quietly skip any that aren't found.
 */
package com.lanbenix.languagepicker.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.lanbenix.languagepicker.extensions.ActivityExtensions
import com.lanbenix.languagepicker.model.OnboardingItem
import com.lanbenix.languagepicker.onboarding.adapter.IntroViewPagerAdapter
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import languagepicker.R

class OnboardingActivity : AppCompatActivity() {

    /**
     * Created in setupPager and kept on the activity while the pager uses it.
     */
    private var adapter: IntroViewPagerAdapter? = null

    private fun setupInsets() {
        val viewPager = findViewById<ViewPager2>(R.id.onboarding_viewpager)
        if (viewPager != null) {
            // Pushes the pager below the top system-bar inset and lifts the button above the
            // bottom one by changing margins, not padding; returning CONSUMED stops the insets
            // from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(viewPager) { v, windowInsets ->
                val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val vBinding = (v.layoutParams as ViewGroup.MarginLayoutParams)
                vBinding.topMargin = statusBars.top
                v.layoutParams = vBinding
                val navButton = findViewById<View>(R.id.btnNextel)
                if (navButton != null) {
                    val pBinding = (navButton.layoutParams as ViewGroup.MarginLayoutParams)
                    pBinding.bottomMargin = statusBars.bottom
                    navButton.layoutParams = pBinding
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    private fun setupPager(mList: List<OnboardingItem>, primaryColor: Int) {
        adapter = IntroViewPagerAdapter(mList)

        val mViewPager = findViewById<ViewPager2>(R.id.onboarding_viewpager)
        if (mViewPager != null) {
            mViewPager.adapter = adapter

            val dotsIndicator = findViewById<DotsIndicator>(R.id.dots_indicator)
            if (dotsIndicator != null) {
                dotsIndicator.attachTo(mViewPager)
            }
        }

        val nextButton = findViewById<AppCompatTextView>(R.id.btnNext)
        if (nextButton != null) {
            nextButton.setOnClickListener {
                // The page at index 2 is treated as the last one: with three items, pages 0 and 1
                // scroll smoothly to the next page and page 2 ends the flow.
                if (mViewPager != null && mViewPager.currentItem == 2) {
                    finishOnboarding()
                } else {
                    mViewPager?.setCurrentItem(mViewPager.currentItem + 1, true)
                }
            }
        }

        // Page selection happens on taps, swipes and the indicator alike, so the button's look
        // always follows the page shown.
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateButton(mViewPager.currentItem, primaryColor)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Not needed
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Not needed
            }
        })
    }

    /**
     * On page 2 the button gets white text, the finish label and a filled background; on every
     * other page it uses the resolved primary color, the next label and an outlined background.
     */
    private fun updateButton(position: Int, primaryColor: Int) {
        val nextButton = findViewById<AppCompatTextView>(R.id.btnNext)
        if (nextButton != null) {
            if (position == 2) {
                nextButton.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                nextButton.setText(R.string.onboarding_finish)
                nextButton.setBackgroundResource(R.drawable.background_primary_rounded)
            } else {
                nextButton.setTextColor(primaryColor)
                nextButton.setText(R.string.onboarding_next)
                nextButton.setBackgroundResource(R.drawable.background_outline_primary)
            }
        }
    }

    /**
     * The result code is the same whether the user reached the end or no item list was supplied.
     */
    private fun finishOnboarding() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is set.
        ActivityExtensions.setupWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        setupInsets()

        // From API 33 the typed overload is used; older releases use the deprecated untyped one,
        // and both read the same extra key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val items = intent.getParcelableArrayListExtra("onboarding_items", OnboardingItem::class.java)
            items?.let {
                val typedValue = android.util.TypedValue()
                // The resolved colorPrimary value is handed to setupPager as the color for the
                // outlined button's text.
                theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                setupPager(items, typedValue.data)
            } ?: finishOnboarding()
        } else {
            @Suppress("DEPRECATION")
            val items = intent.getParcelableArrayListExtra<OnboardingItem>("onboarding_items")
            items?.let {
                val typedValue = android.util.TypedValue()
                theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                setupPager(items, typedValue.data)
            } ?: finishOnboarding()
        }

        // Tied to this activity's lifecycle, so the back callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, OnboardingBackCallback())
    }

    /** Back turns to the previous page; on the first page it leaves onboarding. */
    private inner class OnboardingBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewPager = findViewById<ViewPager2>(R.id.onboarding_viewpager)
            if (viewPager != null && viewPager.currentItem > 0) {
                viewPager.currentItem = viewPager.currentItem - 1
            } else {
                finish()
            }
        }
    }
}
