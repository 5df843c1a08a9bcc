/*
 * Connects FilterImageFragment to its layout. The constructor finds eight views by id and stores
 * them in the fragment's fields, then attaches debounced click listeners to five views that call
 * the fragment's matching handlers. It keeps those five views so unbind can detach their listeners
 * while clearing the fields. Calling unbind on an already cleared binding throws
 * IllegalStateException.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class FilterImageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which relies on null to detect a second call.
     */
    private FilterImageFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewContrast;

    private View viewBrightness;

    private View viewDetails;

    private View viewCloseFilter;

    private View viewSaveFilter;

    @UiThread
    public FilterImageFragment_ViewBinding(final FilterImageFragment target, View source) {
        this.target = target;

        // Holds each clickable view briefly before it is stored in its own field.
        View view;
        target.mViewPager = Utils.f(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mRcFilter = Utils.f(source, R.id.rcFilter, "field 'mRcFilter'", RecyclerView.class);
        target.mAdjustToolView = Utils.f(source, R.id.adjustToolView, "field 'mAdjustToolView'", ConstraintLayout.class);
        target.mTabLayout = Utils.f(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mImgContrast = Utils.f(source, R.id.imgContrast, "field 'mImgContrast'", ImageView.class);
        target.mImgBrightness = Utils.f(source, R.id.imgBrightness, "field 'mImgBrightness'", ImageView.class);
        target.mImgDetails = Utils.f(source, R.id.imgDetails, "field 'mImgDetails'", ImageView.class);
        target.mSeekBarAdjust = Utils.f(source, R.id.seekBarAdjust, "field 'mSeekBarAdjust'", SeekBar.class);
        // The description names the handler that needs this view and is used in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.llContrast, "method 'onClickContrast'");
        viewContrast = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs the fragment's handler, which switches the seek bar to the contrast
                // adjustment.
                target.onClickContrast();
            }
        });
        view = Utils.findRequiredView(source, R.id.llBrightness, "method 'onClickBrightness'");
        viewBrightness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBrightness();
            }
        });
        view = Utils.findRequiredView(source, R.id.llDetails, "method 'onClickDetails'");
        viewDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDetails();
            }
        });
        // Close and save only forward to the fragment, which passes them on to its host listener.
        view = Utils.findRequiredView(source, R.id.imgCloseFilter, "method 'onClickCloseFilter'");
        viewCloseFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSaveFilter, "method 'onClickSaveFilter'");
        viewSaveFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSaveFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        FilterImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the fragment's view fields so that, after unbind, the fragment holds none of this
        // layout's views.
        target.mViewPager = null;
        target.mRcFilter = null;
        target.mAdjustToolView = null;
        target.mTabLayout = null;
        target.mImgContrast = null;
        target.mImgBrightness = null;
        target.mImgDetails = null;
        target.mSeekBarAdjust = null;

        // Each click listener is removed before its view reference is dropped, so these views no
        // longer call into the fragment.
        viewContrast.setOnClickListener(null);
        viewContrast = null;
        viewBrightness.setOnClickListener(null);
        viewBrightness = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewCloseFilter.setOnClickListener(null);
        viewCloseFilter = null;
        viewSaveFilter.setOnClickListener(null);
        viewSaveFilter = null;
    }
}
