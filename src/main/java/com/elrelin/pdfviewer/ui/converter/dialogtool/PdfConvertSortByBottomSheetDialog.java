/*
 * Lets the user pick a sort field and sort order in an expanded bottom sheet and reports the pair
 * to the host through SortListener. sortBy and sortOrder hold the selection and start as
 * CREATE_DATE and DESCENDING. setupDialog binds the views, adjusts the field options from the
 * isSortPdf argument, and checks the radio buttons that match the stored values. The OK button
 * reads the checked buttons back into the two fields, calls onSort and dismisses. Cancel only
 * dismisses.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PdfConvertSortByBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Argument key for the isSortPdf flag written by newInstance.
     */
    private static final String sortPdfKey = "is_sort_pdf_key";
    @BindView(R.id.rbGroupSortBy)
    RadioGroup rbGroupSortBy;
    @BindView(R.id.rbGroupSortType)
    RadioGroup rbGroupSortType;
    @BindView(R.id.rbAscending)
    RadioButton rbAscending;
    @BindView(R.id.rbDescending)
    RadioButton rbDescending;
    @BindView(R.id.rbFileSize)
    RadioButton rbFileSize;
    @BindView(R.id.rbFileName)
    RadioButton rbFileName;
    @BindView(R.id.rbCreateDate)
    RadioButton rbCreateDate;
    @BindView(R.id.rbModifiedDate)
    RadioButton rbModifiedDate;
    private SortListener listener;
    /**
     * Current selection, kept as SortField and SortOrder constants. A dialog made by newInstance
     * always starts from these defaults, because nothing passes an earlier choice in.
     */
    private @SortField
    int sortBy = SortField.CREATE_DATE;
    private @SortOrder
    int sortOrder = SortOrder.DESCENDING;

    /**
     * Maps the checked radio id to a SortField value. If nothing is checked or the id matches no
     * case, sortBy keeps its previous value.
     */
    private void updateSortBy() {
        switch (rbGroupSortBy.getCheckedRadioButtonId()) {
            case R.id.rbFileSize:
                sortBy = SortField.FILE_SIZE;
                break;
            case R.id.rbFileName:
                sortBy = SortField.FILE_NAME;
                break;
            case R.id.rbCreateDate:
                sortBy = SortField.CREATE_DATE;
                break;
            case R.id.rbModifiedDate:
                sortBy = SortField.MODIFIED_DATE;
                break;
        }
    }

    /**
     * Same mapping for the order group; with neither button checked, sortOrder stays unchanged.
     */
    private void updateSortOrder() {
        switch (rbGroupSortType.getCheckedRadioButtonId()) {
            case R.id.rbAscending:
                sortOrder = SortOrder.ASCENDING;
                break;
            case R.id.rbDescending:
                sortOrder = SortOrder.DESCENDING;
                break;
        }
    }

    /**
     * isSortPdf true shows the file-size option and the "file name" label. false hides file size
     * and labels the name option "name".
     */
    public static PdfConvertSortByBottomSheetDialog newInstance(boolean isSortPdf) {
        Bundle args = new Bundle();
        args.putBoolean(sortPdfKey, isSortPdf);
        PdfConvertSortByBottomSheetDialog convertSortByBottomSheetDialog = new PdfConvertSortByBottomSheetDialog();
        convertSortByBottomSheetDialog.setArguments(args);
        return convertSortByBottomSheetDialog;
    }

    /**
     * Null checks let this run before binding without failing, because the fields are null until
     * then. Checking one button in a RadioGroup unchecks the others in that group.
     */
    public void restoreCheckedState() {
        switch (sortBy) {
            case SortField.FILE_SIZE:
                if (rbFileSize != null) {
                    rbFileSize.setChecked(true);
                }
                break;
            case SortField.FILE_NAME:
                if (rbFileName != null) {
                    rbFileName.setChecked(true);
                }
                break;
            case SortField.CREATE_DATE:
                if (rbCreateDate != null) {
                    rbCreateDate.setChecked(true);
                }
                break;
            case SortField.MODIFIED_DATE:
                if (rbModifiedDate != null) {
                    rbModifiedDate.setChecked(true);
                }
                break;
        }
        switch (sortOrder) {
            case SortOrder.ASCENDING:
                if (rbAscending != null) {
                    rbAscending.setChecked(true);
                }
                break;
            case SortOrder.DESCENDING:
                if (rbDescending != null) {
                    rbDescending.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SortListener) {
            listener = (SortListener) context;
        }
    }

    @OnClick(R.id.btnOke)
    void onSortBy() {
        updateSortBy();
        updateSortOrder();
        listener.onSort(sortBy, sortOrder);
        dismiss();
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_layout_pdf_convert_sort_by, null);
        // The next line makes the bottom sheet container, the parent after setContentView,
        // transparent so the layout's background shows.
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ButterKnife.bind(this, contentView);

        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(((View) contentView.getParent()));
        // Opens the sheet fully instead of at its collapsed peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            // getBoolean returns false when the key is absent, which takes the non-PDF branch.
            boolean isSortPdf = getArguments().getBoolean(sortPdfKey);
            if (isSortPdf) {
                if (rbFileSize != null) {
                    rbFileSize.setVisibility(View.VISIBLE);
                }
                if (rbFileName != null) {
                    rbFileName.setText(getString(R.string.file_name));
                }
            } else {
                if (rbFileSize != null) {
                    rbFileSize.setVisibility(View.GONE);
                }
                if (rbFileName != null) {
                    rbFileName.setText(getString(R.string.name));
                }
            }
        }
        // Runs after binding and the visibility changes so the stored selection is shown checked
        // when the sheet opens.
        restoreCheckedState();
    }

    @OnClick(R.id.btnCancel)
    void onCancelSort() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Annotation type used as a holder of int constants and as a marker on sortBy. onSort receives
     * one of these values, 0 to 3, as sortBy.
     */
    public @interface SortField {
        int FILE_SIZE = 0;
        int FILE_NAME = 1;
        int CREATE_DATE = 2;
        int MODIFIED_DATE = 3;
    }

    /**
     * Order constants: onSort receives 0 for ascending and 1 for descending.
     */
    public @interface SortOrder {
        int ASCENDING = 0;
        int DESCENDING = 1;
    }

    /**
     * Host callback; sortBy is a SortField value and sortOrder a SortOrder value, passed as plain
     * ints.
     */
    public interface SortListener {
        void onSort(int sortBy, int sortOrder);
    }
}
