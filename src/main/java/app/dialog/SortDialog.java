/*
 * Shows a bottom sheet where the user picks a sort field and a sort direction with radio buttons
 * and applies them. newInstance records whether the sheet is for the PDF list. In setupDialog that
 * flag decides whether the saved choice from AppPrefs is loaded and whether the file-size option
 * is shown. restoreSelection then checks the radios from the sortField and sortOrder fields. Apply
 * reads the checked radios back into those fields and passes them to the host's SortListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import viewbinding.PdfSortBySheetBinding;

public class SortDialog extends BottomSheetDialogFragment {
    private static final String ARG_IS_SORT_PDF = "is_sort_pdf_key";

    /**
     * IntDef lets lint limit annotated ints to these four values; these numbers are what
     * readSortField stores and onSortChanged receives.
     */
    @IntDef({SortField.FILE_SIZE, SortField.FILE_NAME, SortField.CREATE_DATE, SortField.MODIFIED_DATE})
    public @interface SortField {
        int FILE_SIZE = 0;
        int FILE_NAME = 1;
        int CREATE_DATE = 2;
        int MODIFIED_DATE = 3;
    }

    @IntDef({SortOrder.ASCENDING, SortOrder.DESCENDING})
    public @interface SortOrder {
        int ASCENDING = 0;
        int DESCENDING = 1;
    }

    private SortListener listener;

    private PdfSortBySheetBinding binding;

    /**
     * These defaults stay in effect when the sheet is not for the PDF list: create date,
     * descending.
     */
    private int sortField = SortField.CREATE_DATE;
    private int sortOrder = SortOrder.DESCENDING;

    /**
     * Maps the checked radio id to a field constant. When nothing is checked the id is -1, which
     * matches no case, so the previous value stays.
     */
    private void readSortField() {
        int id = binding.rbGroupSortBy.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rbCreateDate:
                sortField = SortField.CREATE_DATE;
                break;
            case R.id.rbFileName:
                sortField = SortField.FILE_NAME;
                break;
            case R.id.rbFileSize:
                sortField = SortField.FILE_SIZE;
                break;
            case R.id.rbModifiedDate:
                sortField = SortField.MODIFIED_DATE;
                break;
        }
    }

    /**
     * Follows the same rule as readSortField, for the direction group.
     */
    private void readSortOrder() {
        int id = binding.rbGroupSortType.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rbAscending:
                sortOrder = SortOrder.ASCENDING;
                break;
            case R.id.rbDescending:
                sortOrder = SortOrder.DESCENDING;
                break;
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Both reads must run before the callback so it receives the current radio state rather than
     * the values loaded at setup.
     */
    private void onApplyClicked(View view) {
        readSortField();
        readSortOrder();

        listener.onSortChanged(sortField, sortOrder);
        dismiss();
    }

    public static SortDialog newInstance(boolean isSortPdf) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_SORT_PDF, isSortPdf);

        final SortDialog fragment = new SortDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void bindListeners() {
        binding.btnCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.btnOke.setOnClickListener(view -> onApplyClicked(view));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof SortListener) {
            this.listener = (SortListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        binding = PdfSortBySheetBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // initialize the BottomSheetBehavior
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            boolean isSortPdf = getArguments().getBoolean(ARG_IS_SORT_PDF);
            // The PDF list opens at the order it was last sorted by.
            if (isSortPdf) {
                sortField = AppPrefs.getSortBy();
                sortOrder = AppPrefs.getSortType();
            }

            // For the PDF list, the file-size option is shown and the name option uses the
            // file_name label. Otherwise file size is hidden and the name option uses the name
            // label.
            if (isSortPdf) {
                if (binding.rbFileSize != null) {
                    binding.rbFileSize.setVisibility(View.VISIBLE);
                }
                if (binding.rbFileName != null) {
                    binding.rbFileName.setText(getString(R.string.file_name));
                }
            } else {
                if (binding.rbFileSize != null) {
                    binding.rbFileSize.setVisibility(View.GONE);
                }
                if (binding.rbFileName != null) {
                    binding.rbFileName.setText(getString(R.string.name));
                }
            }
        }

        // restoreSelection must come after the prefs read above so the loaded values are the ones
        // checked. Listeners are bound after the views are filled.
        restoreSelection();
        bindListeners();
    }

    /**
     * Checks the radio for each stored value; a value outside the constants checks nothing in that
     * group. It requires setupDialog to have created the binding.
     */
    public void restoreSelection() {
        switch (sortField) {
            case SortField.FILE_NAME:
                if (binding.rbFileName != null) {
                    binding.rbFileName.setChecked(true);
                }
                break;
            case SortField.FILE_SIZE:
                if (binding.rbFileSize != null) {
                    binding.rbFileSize.setChecked(true);
                }
                break;
            case SortField.CREATE_DATE:
                if (binding.rbCreateDate != null) {
                    binding.rbCreateDate.setChecked(true);
                }
                break;
            case SortField.MODIFIED_DATE:
                if (binding.rbModifiedDate != null) {
                    binding.rbModifiedDate.setChecked(true);
                }
                break;
        }

        switch (sortOrder) {
            case SortOrder.ASCENDING:
                if (binding.rbAscending != null) {
                    binding.rbAscending.setChecked(true);
                }
                break;
            case SortOrder.DESCENDING:
                if (binding.rbDescending != null) {
                    binding.rbDescending.setChecked(true);
                }
                break;
        }
    }

    public interface SortListener {
        void onSortChanged(int sortField, int sortOrder);
    }
}
