/*
 * Shows a bottom sheet menu for one PDF: a header with the file's name, date, size and thumbnail,
 * a choice of two scroll modes, night and left-handed switches, and go-to-page, bookmark, rename
 * and delete actions. newInstance puts the path and bookmark flag in the arguments bundle, and
 * setupDialog reads them back; mode and switch states come from Preferences. Each tap is forwarded
 * to the host through BottomSheetListener, which is set only when the context given to onAttach
 * implements it. The two switches toggle in place and leave the sheet open, while every other
 * action dismisses it.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import util.FileUtils;
import util.Preferences;
import thumbnail.FileImageModel;

import java.io.File;
import java.util.Date;

public class PdfViewerBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and setupDialog, which reads them.
     */
    private static final String PDF_PATH_KEY = "pdf_path_key";
    private static final String IS_BOOKMARK_KEY = "is_bookmark_key";

    @BindView(R.id.imgAvatar)
    ShapeableImageView imgAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.btnContinuousPages)
    LinearLayout btnContinuousPages;
    @BindView(R.id.btnPageByPage)
    LinearLayout btnPageByPage;
    @BindView(R.id.btnNightMode)
    LinearLayout btnNightMode;
    @BindView(R.id.btnGoToPage)
    LinearLayout btnGoToPage;
    @BindView(R.id.btnAddBookmark)
    LinearLayout btnAddBookmark;
    @BindView(R.id.btnRename)
    LinearLayout btnRename;
    @BindView(R.id.btnDelete)
    LinearLayout btnDelete;
    @BindView(R.id.switchNightMode)
    SwitchCompat switchNightMode;
    @BindView(R.id.imgContinuousPage)
    ImageView imgContinuousPage;
    @BindView(R.id.imgPageByPage)
    ImageView imgPageByPage;
    @BindView(R.id.tvPageByPage)
    TextView tvPageByPage;
    @BindView(R.id.tvContinuousPage)
    TextView tvContinuousPage;
    @BindView(R.id.tvBookmark)
    TextView tvBookmark;
    @BindView(R.id.imgBookmark)
    ImageView imgBookmark;
    @BindView(R.id.btnForLeftHandedUsers)
    LinearLayout btnForLeftHandedUsers;
    @BindView(R.id.switchLeftHand)
    SwitchCompat switchLeftHand;
    /**
     * Local copies of the shown toggle states; night and left-hand values are flipped here on tap
     * and sent to the listener, not written to Preferences by this class.
     */
    private boolean nightMode = false;
    private boolean pageByPage = false;
    private boolean bookmarked = false;
    private boolean leftHanded = false;
    private BottomSheetListener listener;

    public static PdfViewerBottomSheetDialog newInstance(String pdfPath, boolean bookmark) {
        Bundle b = new Bundle();
        b.putString(PDF_PATH_KEY, pdfPath);
        b.putBoolean(IS_BOOKMARK_KEY, bookmark);
        PdfViewerBottomSheetDialog d = new PdfViewerBottomSheetDialog();
        d.setArguments(b);
        return d;
    }

    @Override
    public void setupDialog(@NonNull @g8.d_2 Dialog dialog, int style) {
        View v = View.inflate(getContext(), R.layout.bottom_sheet_menu_pdf_viewer, null);
        dialog.setContentView(v);
        ((View) v.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ButterKnife.bind(this, v);
        // Without arguments no state is bound: the header stays empty, the switches keep their
        // layout defaults and bookmarked stays false, so the bookmark action will add.
        if (getArguments() != null) {
            String pdfPath = getArguments().getString(PDF_PATH_KEY);
            bookmarked = getArguments().getBoolean(IS_BOOKMARK_KEY);
            bindState(pdfPath);
        }
        // Opens the sheet fully expanded rather than at its peek height, so the whole menu is
        // visible at once.
        BottomSheetBehavior.from((View) v.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        setupClickListeners();
    }

    private void bindState(String pdfPath) {
        pageByPage = Preferences.isPageByPage();
        nightMode = Preferences.isNightMode();
        switchNightMode.setChecked(nightMode);
        // Non-clickable switches let taps reach their enclosing rows, whose listeners flip the
        // state and tell the host.
        switchNightMode.setClickable(false);
        switchNightMode.setFocusable(false);

        leftHanded = Preferences.isLeftHanded();
        switchLeftHand.setChecked(leftHanded);
        switchLeftHand.setClickable(false);
        switchLeftHand.setFocusable(false);
        refreshModeHighlight();

        // The header is filled only when the file exists on disk; for a missing file it keeps
        // whatever the layout shows.
        File file = new File(pdfPath);
        if (file.exists()) {
            showFileInfo(file);
        }
        // Label and star follow the flag from the arguments and match onBookmarkClick: remove when
        // bookmarked, add otherwise.
        if (bookmarked) {
            tvBookmark.setText(R.string.remove_bookmark);
            imgBookmark.setImageResource(R.drawable.ic_star_bold);
        } else {
            tvBookmark.setText(getString(R.string.add_bookmark));
            imgBookmark.setImageResource(R.drawable.ic_star);
        }
    }

    private void setupClickListeners() {
        btnNightMode.setOnClickListener(this::onNightModeClick);
        btnForLeftHandedUsers.setOnClickListener(this::onLeftHandClick);
        btnContinuousPages.setOnClickListener(this::onContinuousClick);
        btnPageByPage.setOnClickListener(this::onPageByPageClick);
        btnRename.setOnClickListener(this::onRenameClick);
        btnAddBookmark.setOnClickListener(this::onBookmarkClick);
        btnGoToPage.setOnClickListener(this::onGoToPageClick);
        btnDelete.setOnClickListener(this::onDeleteClick);
    }

    private void showFileInfo(File file) {
        String fName = FileUtils.getFileName(file.getAbsolutePath());
        String fDate = FileUtils.formatDate(new Date(file.lastModified()));
        String fSize = FileUtils.formatFileSize(file.length());
        tvName.setText(fName);
        tvDate.setText(fDate);
        tvSize.setText(fSize);
        // Glide.with(this) ties the thumbnail request to this fragment's lifecycle; the
        // FileImageModel wraps the file's absolute path.
        Glide.with(this)
                .load(new FileImageModel(file.getAbsolutePath()))
                .into(imgAvatar);
    }

    private void onNightModeClick(View switchView) {
        if (listener != null) {
            // Example: nightMode is false, so one tap sets it true, checks the switch and calls
            // setNightMode(true), and the sheet stays open.
            nightMode = !nightMode;
            switchNightMode.setChecked(nightMode);
            listener.setNightMode(nightMode);
        }
    }

    private void onLeftHandClick(View switchView) {
        if (listener != null) {
            leftHanded = !leftHanded;
            switchLeftHand.setChecked(leftHanded);
            listener.setLeftHandMode(leftHanded);
        }
    }

    private void onContinuousClick(View view) {
        if (listener != null) {
            listener.setPageByPageMode(false);
            dismiss();
        }
    }


    private void onPageByPageClick(View view) {
        if (listener != null) {
            listener.setPageByPageMode(true);
            dismiss();
        }
    }

    private void onRenameClick(View view) {
        if (listener != null) {
            listener.onRename();
            dismiss();
        }
    }

    private void onBookmarkClick(View view) {
        if (listener != null) {
            if (bookmarked) {
                listener.onRemoveBookmark();
            } else {
                listener.onAddBookmark();
            }
            dismiss();
        }
    }

    private void onGoToPageClick(View view) {
        if (listener != null) {
            listener.onGoToPage();
            dismiss();
        }
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDelete();
            dismiss();
        }
    }

    // Highlights the currently active page scroll mode
    private void refreshModeHighlight() {
        // Returns early when the fragment is detached, since the colour lookups need a context.
        if (getContext() == null) {
            return;
        }
        // Only the active mode is tinted with the primary colour; the other keeps its layout
        // styling, because this runs once when the state is bound.
        if (pageByPage) {
            tvPageByPage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            imgPageByPage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            tvContinuousPage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            imgContinuousPage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void onAttach(@NonNull @g8.d_2 Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and every menu tap
        // then does nothing.
        if (context instanceof BottomSheetListener) {
            listener = (BottomSheetListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callbacks the hosting activity implements; the two boolean setters carry new toggle states,
     * and the other calls are requests the sheet sends just before it dismisses itself.
     */
    public interface BottomSheetListener {
        void setNightMode(boolean isNightMode);

        void setLeftHandMode(boolean isLeftHand);

        void setPageByPageMode(boolean isPageByPageMode);

        void onRename();

        void onAddBookmark();

        void onRemoveBookmark();

        void onGoToPage();

        void onDelete();
    }
}
