/*
 * Shows languages from LanguageViewModel in a list, lets the user pick one, and applies it as the
 * app locale. onCreate must get the view model and build the adapter before initObserver, because
 * the observers write into both the adapter and the binding. selectedIndex in the view model is
 * the shared selection state: adapter taps write it, and its observer enables the OK button. OK is
 * routed through SingleClickListener, which calls applySelectedLanguage and then finishes the
 * activity.
 */
package com.lanbenix.languagepicker.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityLanguageBinding
import com.lanbenix.languagepicker.extensions.setLocale
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import kotlin.jvm.internal.Ref
import model.Language

class LanguageActivity : AppCompatActivity() {

    private val binding: ActivityLanguageBinding by lazy {
        ActivityLanguageBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: LanguageViewModel
    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the lazy binding is first inflated at
        // setContentView, so views are created after whatever setLocale changes.
        setLocale(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[LanguageViewModel::class.java]

        setupToolbar()
        setupAdapter()
        setupWindowInsets()
        initObserver()

        onBackPressedDispatcher.addCallback(this, BackCallback())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun setupAdapter() {
        // A missing value becomes -1, meaning nothing is selected, so the OK button starts
        // disabled.
        val selectedIndex = viewModel.selectedIndex.value ?: -1
        adapter = LanguageAdapter(selectedIndex) { position ->
            viewModel.selectedIndex.value = position
        }
        binding.rvLanguage.adapter = adapter

        // One LongRef is shared across all clicks on OK; it starts at 0, so the first click passes
        // once elapsedRealtime exceeds 500 ms.
        val lastClickTime = Ref.LongRef()
        binding.btnOK.setOnClickListener(SingleClickListener(lastClickTime, 500, this))
    }


    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }
    }

    private fun applyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // Consuming the insets stops them reaching child views, so only the root's padding keeps
        // content clear of the system bars.
        return WindowInsetsCompat.CONSUMED
    }

    private fun initObserver() {
        viewModel.languages.observe(this, FunctionObserver {
            adapter.updateList(it)
        })

        // While loading, the list, native view and OK button are hidden and layoutInitialize is
        // shown; false reverses all four.
        viewModel.isLoading.observe(this, FunctionObserver {
            binding.rvLanguage.isVisible = !it
            binding.nativeView.isVisible = !it
            binding.btnOK.isVisible = !it
            binding.layoutInitialize.isVisible = it
        })
        viewModel.title.observe(this, FunctionObserver {
            binding.tvTitle.text = it
        })
        viewModel.selectedIndex.observe(this, FunctionObserver {
            binding.btnOK.isEnabled = it > -1
        })
    }

    // Requests the language split for the chosen locale and applies it as the app locale.
    internal fun applySelectedLanguage() {
        // With no selected language, nothing is installed and no result is set, yet the caller
        // still finishes the activity.
        adapter.selectedLanguage()?.let { language: Language ->
            val splitInstallRequest = SplitInstallRequest.newBuilder()
                .addLanguage(language.code)
                .build()
            val splitInstallManager = SplitInstallManagerFactory.create(this)
            // The install request is not awaited; the locale below is applied right away.
            splitInstallManager.startInstall(splitInstallRequest)
            val appLocale: LocaleListCompat = LocaleListCompat.create(language.code)
            AppCompatDelegate.setApplicationLocales(appLocale)
            setResult(Activity.RESULT_OK)
        }
    }

    /** Back leaves the list without applying a language. */
    private inner class BackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
}
