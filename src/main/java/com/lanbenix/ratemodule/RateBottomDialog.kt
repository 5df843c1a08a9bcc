/*
 * The rating dialog as a bottom sheet; a rating goes to the host activity's Listener.onRated, and
 * a high one opens the app's store page.
 */
package com.lanbenix.ratemodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrelin.pdfviewer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RateBottomDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onRated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.rmd_rate_dialog, container, false)
        RateDialog.bindRating(view, requireActivity(), requireContext().packageName, {
            (activity as? Listener)?.onRated()
        }) { dismiss() }
        return view
    }
}
