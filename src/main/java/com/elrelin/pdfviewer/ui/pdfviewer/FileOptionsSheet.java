/*
 * Bottom sheet of viewer options for one PDF: newInstance packs the file path and bookmark flag
 * into fragment arguments, and setupDialog inflates the layout, fills it through populateView and
 * then wires each row to a handler. Every handler forwards to the OptionsListener that the host
 * context supplies in onAttach, and does nothing when the host does not implement that interface.
 * The two switch rows flip local boolean state, keep their switches in step and leave the sheet
 * open. Every other row calls one listener method and dismisses the sheet.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.Date;

import thumbnail.PdfThumbnail;
import viewbinding.BottomSheetMenuPdfViewerBinding;

public class FileOptionsSheet extends BottomSheetDialogFragment {

    /**
     * Argument keys written by newInstance and read back in setupDialog; both sides must use these
     * same constants or the values come back empty.
     */
    private static final String KEY_PDF_PATH = "pdf_path_key";
    private static final String KEY_IS_BOOKMARK = "is_bookmark_key";
    /**
     * Stays null unless the attaching context implements OptionsListener, and every click handler
     * checks it before doing anything, including flipping its own state.
     */
    private OptionsListener listener;
    /**
     * Night-mode state mirrored by switchNightMode; it is loaded from AppPrefs in populateView and
     * flipped by onLockToggleClick.
     */
    private boolean isLocked = false;
    /**
     * Holds the swipe-horizontal preference; only updateIconColors reads it, to pick which of the
     * two page-mode rows is highlighted.
     */
    private boolean isPrivate = false;
    /**
     * Set from the bookmark argument; it decides both the bookmark row's label and icon and
     * whether a click adds or removes.
     */
    private boolean isBookmarked = false;
    private boolean isHidden = false;
    private BottomSheetMenuPdfViewerBinding binding;

    public interface OptionsListener {
        void setNightMode(boolean nightMode);
        void setHidden(boolean hidden);
        void setSwipeHorizontal(boolean horizontal);
        void onShare();
        void onAddBookmark();
        void onRemoveBookmark();
        void onRename();
        void onDelete();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OptionsListener) {
            listener = (OptionsListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Flips the field first and then sets the switch from it, so the switch and the field agree
     * before the listener hears the new value; the sheet stays open so the change remains visible.
     */
    private void onLockToggleClick(View view) {
        if (listener != null) {
            isLocked = !isLocked;
            binding.switchNightMode.setChecked(isLocked);
            listener.setNightMode(isLocked);
        }
    }

    private void onHiddenToggleClick(View view) {
        if (listener != null) {
            isHidden = !isHidden;
            binding.switchLeftHand.setChecked(isHidden);
            listener.setHidden(isHidden);
        }
    }

    /**
     * Reports false to setSwipeHorizontal and closes the sheet; isPrivate and the row highlight
     * are not refreshed because the sheet is dismissed right away.
     */
    private void onDisableClick(View view) {
        if (listener != null) {
            listener.setSwipeHorizontal(false);
            dismiss();
        }
    }

    private void onEnableClick(View view) {
        if (listener != null) {
            listener.setSwipeHorizontal(true);
            dismiss();
        }
    }

    private void onShareClick(View view) {
        if (listener != null) {
            listener.onShare();
            dismiss();
        }
    }

    /**
     * Chooses the listener call from the state read at setup, so a sheet built with isBookmark
     * true calls onRemoveBookmark, otherwise onAddBookmark.
     */
    private void onBookmarkClick(View view) {
        if (listener != null) {
            if (isBookmarked) {
                listener.onRemoveBookmark();
            } else {
                listener.onAddBookmark();
            }
            dismiss();
        }
    }

    private void onRenameClick(View view) {
        if (listener != null) {
            listener.onRename();
            dismiss();
        }
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDelete();
            dismiss();
        }
    }

    /**
     * The path and flag are stored as fragment arguments rather than fields, so they can be read
     * again if the system recreates the fragment.
     */
    public static FileOptionsSheet newInstance(String pdfPath, boolean isBookmark) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_PDF_PATH, pdfPath);
        bundle.putBoolean(KEY_IS_BOOKMARK, isBookmark);
        FileOptionsSheet fragment = new FileOptionsSheet();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Content is set on the dialog before the parent lookup below, because the root only has its
     * sheet container parent once added. Without arguments, the views keep their layout defaults,
     * but the listeners are still attached.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        binding = BottomSheetMenuPdfViewerBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        final View contentView = binding.getRoot();
        contentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (getArguments() != null) {
            String pdfPath = getArguments().getString(KEY_PDF_PATH);
            isBookmarked = getArguments().getBoolean(KEY_IS_BOOKMARK);
            populateView(pdfPath);
        }
        // BottomSheetBehavior.from needs the container view that carries the behavior, which is
        // the root's parent. Forcing STATE_EXPANDED opens the sheet at full height instead of a
        // partial peek.
        final BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setClickListeners();
    }

    /**
     * Loads the three preference values, fills the switches and the highlight, adds file details
     * only if the path exists on disk, and finally picks the bookmark label and star icon.
     */
    private void populateView(String pdfPath) {
        isPrivate = AppPrefs.getSwipeHorizontal();
        isLocked = AppPrefs.getNightMode();
        binding.switchNightMode.setChecked(isLocked);
        // The switches are made non-clickable and non-focusable so a tap does not toggle them
        // directly; the row handlers flip the field and set the switch, keeping one source of
        // truth.
        binding.switchNightMode.setClickable(false);
        binding.switchNightMode.setFocusable(false);
        isHidden = AppPrefs.getLeftHand();
        binding.switchLeftHand.setChecked(isHidden);
        binding.switchLeftHand.setClickable(false);
        binding.switchLeftHand.setFocusable(false);
        updateIconColors();
        // A missing file leaves the name, date, size and thumbnail at their layout values instead
        // of showing a zero size and a zero timestamp.
        File pdfFile = new File(pdfPath);
        if (pdfFile.exists()) {
            showFileInfo(pdfFile);
        }
        if (isBookmarked) {
            binding.tvBookmark.setText(R.string.remove_bookmark);
            binding.imgBookmark.setImageResource(R.drawable.ic_star_bold);
        } else {
            binding.tvBookmark.setText(getString(R.string.add_bookmark));
            binding.imgBookmark.setImageResource(R.drawable.ic_star);
        }
    }

    /**
     * Runs after populateView, so no handler can fire before the state fields hold their
     * preference values.
     */
    private void setClickListeners() {
        binding.btnNightMode.setOnClickListener(this::onLockToggleClick);
        binding.btnForLeftHandedUsers.setOnClickListener(this::onHiddenToggleClick);
        binding.btnContinuousPages.setOnClickListener(this::onDisableClick);
        binding.btnPageByPage.setOnClickListener(this::onEnableClick);
        binding.btnRename.setOnClickListener(this::onShareClick);
        binding.btnAddBookmark.setOnClickListener(this::onBookmarkClick);
        binding.btnGoToPage.setOnClickListener(this::onRenameClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Returns early when detached, because ContextCompat.getColor needs a context. Only the row
     * matching the current mode gets colorPrimary; for example, isPrivate true tints the
     * page-by-page text and icon, and the continuous row keeps its layout color.
     */
    private void updateIconColors() {
        if (getContext() == null) return;
        if (isPrivate) {
            binding.tvPageByPage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            binding.imgPageByPage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            binding.tvContinuousPage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            binding.imgContinuousPage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    /**
     * The name, modification date and size are formatted by ImageUtils. Glide loads a PdfThumbnail
     * for the same path, shows ic_pdf while loading or if rendering fails, and ties the request to
     * this fragment's lifecycle.
     */
    private void showFileInfo(File pdfFile) {
        String fileName = ImageUtils.getFileName(pdfFile.getAbsolutePath());
        String modifiedDate = ImageUtils.formatDate(new Date(pdfFile.lastModified()));
        String fileSize = ImageUtils.formatFileSize(pdfFile.length());
        binding.tvName.setText(fileName);
        binding.tvDate.setText(modifiedDate);
        binding.tvSize.setText(fileSize);
        Glide.with(this)
                .load(new PdfThumbnail(pdfFile.getAbsolutePath()))
                .placeholder(R.drawable.ic_pdf)
                .error(R.drawable.ic_pdf)
                .into(binding.imgAvatar);
    }
}
