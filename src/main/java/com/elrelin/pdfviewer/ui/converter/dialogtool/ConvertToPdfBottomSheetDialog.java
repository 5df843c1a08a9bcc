/*
 * Shows a non-cancelable bottom sheet where the user sets a PDF name, an optional password, a
 * white-margin flag, an image quality and a page orientation. `setupDialog` inflates and binds the
 * sheet, wires its listeners and pre-fills it from the item passed to `newInstance`, including an
 * id that is carried through unchanged. Quality and orientation are picked from popups placed
 * beside their labels; each pick updates both a stored int and the label text. On confirm, a new
 * `EditConvertItem` is built from the current fields and handed to the host activity through
 * `ConvertRequestListener`, which `onAttach` picks up.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.KeyboardUtils;

public class ConvertToPdfBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Despite the key's name, it carries the whole parcelable item, not just a name.
     */
    private static final String ARG_ITEM = "name_key";
    /**
     * `setOrientation` gives the meaning: 0 is auto, 1 is portrait, 2 is landscape.
     */
    private int orientation = 0;
    /**
     * The popup only offers 20, 60, 75 and 100, labelled low, medium, high and original. The value
     * stays 100 until `setupDialog` applies the item's own value.
     */
    private int imageQuality = 100;
    /**
     * Stays null when the host activity does not implement the interface.
     */
    private ConvertRequestListener listener;
    /**
     * Copied from the incoming item and written into the outgoing one, so the host can match the
     * result to the item it was editing.
     */
    private long itemId;
    @BindView(R.id.edtFileName)
    TextInputEditText edtFileName;
    @BindView(R.id.tvQuality)
    TextView tvQuality;
    @BindView(R.id.tvOrientation)
    TextView tvOrientation;

    @BindView(R.id.textInputPassword)
    TextInputLayout textInputPassword;
    @BindView(R.id.edtPassword)
    TextInputEditText edtPassword;
    @BindView(R.id.cbWhiteMargins)
    AppCompatCheckBox cbWhiteMargins;
    @BindView(R.id.cbPassword)
    AppCompatCheckBox cbPassword;

    /**
     * Holds only the most recently opened quality popup, which the four quality handlers dismiss.
     * The orientation popup is kept local instead.
     */
    private PopupWindow popupWindow;

    /**
     * `setupDialog` reads the item back from these arguments. A fragment built any other way gets
     * no pre-fill, and `itemId` stays 0.
     */
    public static ConvertToPdfBottomSheetDialog newInstance(EditConvertItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ITEM, item);
        ConvertToPdfBottomSheetDialog fragment = new ConvertToPdfBottomSheetDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Must run after `ButterKnife.bind`, because the bound fields are null until then.
     */
    private void setupListeners() {
        tvQuality.setOnClickListener(this::onQualityClick);

        tvOrientation.setOnClickListener(this::onOrientationClick);

        cbPassword.setOnCheckedChangeListener(this::onPasswordToggled);
    }

    /**
     * Stores the value before relabelling. A value outside the four cases, such as 50, is still
     * stored and sent on confirm, but the label keeps its previous text.
     */
    private void setImageQuality(int quality) {
        imageQuality = quality;
        switch (imageQuality) {
            case 20:
                tvQuality.setText(R.string.low);
                break;
            case 60:
                tvQuality.setText(R.string.medium);
                break;
            case 75:
                tvQuality.setText(R.string.high);
                break;
            case 100:
                tvQuality.setText(R.string.original);
                break;
        }
    }

    /**
     * Works like `setImageQuality`: only 0, 1 and 2 change the label, while any other value is
     * stored as is.
     */
    private void setOrientation(int orientationItem) {
        orientation = orientationItem;
        switch (orientation) {
            case 0:
                tvOrientation.setText(R.string.auto);
                break;

            case 1:
                tvOrientation.setText(R.string.portrait);
                break;

            case 2:
                tvOrientation.setText(R.string.landscape);
                break;
        }
    }

    /**
     * Builds a popup of four quality rows beside the tapped label and marks the current choice. It
     * returns without showing anything once the fragment is detached from its activity.
     */
    private void showImageQualityPopup(final View view, Point point) {
        if (getActivity() == null) {
            return;
        }
        LinearLayout viewGroup = getActivity().findViewById(R.id.llContainerImageQuality);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_image_quality_layout, viewGroup);
        LinearLayout llLow = layout.findViewById(R.id.llLow);
        LinearLayout llMedium = layout.findViewById(R.id.llMedium);
        LinearLayout llHigh = layout.findViewById(R.id.llHigh);
        LinearLayout llOriginal = layout.findViewById(R.id.llOriginal);

        // Measured with unspecified specs before showing, so `getMeasuredWidth` returns the
        // natural width used for the x offset below.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        llLow.setOnClickListener(this::onLowQualitySelected);

        llMedium.setOnClickListener(this::onMediumQualitySelected);

        llHigh.setOnClickListener(this::onHighQualitySelected);

        llOriginal.setOnClickListener(this::onOriginalQualitySelected);

        // The current row is marked: the first and last rows get drawable backgrounds, the middle
        // rows a flat colour, and an unknown quality marks none.
        switch (imageQuality) {
            case 20:
                llLow.setBackgroundResource(R.drawable.bg_select_top_popup);
                break;
            case 60:
                if (getContext() != null) {
                    llMedium.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                }
                break;
            case 75:
                if (getContext() != null) {
                    llHigh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                }
                break;
            case 100:
                llOriginal.setBackgroundResource(R.drawable.bg_select_bottom_popup);
                break;
        }

        // Replacing the field means the quality handlers always dismiss the popup that was opened
        // most recently.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(layout);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        if (getContext() != null) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_popup_image_quality));
        }
        popupWindow.setElevation(50);


        // Worked example: a label at x=500 with a popup measured 300 wide gives 200, so the
        // popup's right edge lines up with the label's left edge. A label top at y=1200 with
        // height 60 gives 1080, two label heights higher.
        int OFFSET_X = point.x - layout.getMeasuredWidth();


        int OFFSET_Y = point.y - view.getHeight() * 2;
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    /**
     * Mirrors the quality popup, but the window is a local variable captured by the row lambdas,
     * so each selection dismisses exactly the popup it came from.
     */
    private void showOrientationPopup(final View view, Point point) {
        if (getActivity() == null) {
            return;
        }
        PopupWindow orientationWindow = new PopupWindow(getActivity());
        LinearLayout viewGroup = getActivity().findViewById(R.id.llContainerImageQuality);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_orientation_layout, viewGroup);
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LinearLayout llAuto = layout.findViewById(R.id.llAuto);
        LinearLayout llPortrait = layout.findViewById(R.id.llPortrait);
        LinearLayout llLandscape = layout.findViewById(R.id.llLandscape);

        llAuto.setOnClickListener(v -> onAutoOrientationSelected(orientationWindow, v));

        llPortrait.setOnClickListener(v -> onPortraitSelected(orientationWindow, v));

        llLandscape.setOnClickListener(v -> onLandscapeSelected(orientationWindow, v));

        switch (orientation) {
            case 0:
                llAuto.setBackgroundResource(R.drawable.bg_select_top_popup);
                break;
            case 1:
                if (getContext() != null) {
                    llPortrait.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                }
                break;
            case 2:
                llLandscape.setBackgroundResource(R.drawable.bg_select_bottom_popup);
                break;
        }
        orientationWindow.setContentView(layout);
        orientationWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        orientationWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        orientationWindow.setFocusable(true);
        if (getContext() != null) {
            orientationWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_popup_image_quality));
        }
        orientationWindow.setElevation(50);

        int OFFSET_X = point.x - layout.getMeasuredWidth();
        int OFFSET_Y = point.y - view.getHeight() * 2;
        orientationWindow.showAtLocation(view, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    /**
     * Reads the label's top-left corner in screen coordinates; the popup's x and y offsets are
     * computed from this point.
     */
    private void onQualityClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        showImageQualityPopup(v, point);
    }

    private void onOrientationClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        showOrientationPopup(v, point);
    }

    /**
     * Checking shows the password field, focuses it and forces the keyboard open. Unchecking hides
     * the field but keeps its text, which `onConvertPdf` then ignores.
     */
    private void onPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            textInputPassword.setVisibility(View.VISIBLE);
            edtPassword.requestFocus();
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputForced(getContext());
            }
        } else {
            textInputPassword.setVisibility(View.GONE);
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputImplicit(getContext());
            }
        }
    }

    /**
     * Every quality handler stores its level and then dismisses whatever popup `popupWindow`
     * currently refers to.
     */
    private void onLowQualitySelected(View v) {
        setImageQuality(20);
        popupWindow.dismiss();
    }

    private void onMediumQualitySelected(View v) {
        setImageQuality(60);
        popupWindow.dismiss();
    }

    private void onHighQualitySelected(View v) {
        setImageQuality(75);
        popupWindow.dismiss();
    }

    private void onOriginalQualitySelected(View v) {
        setImageQuality(100);
        popupWindow.dismiss();
    }

    /**
     * The orientation handlers receive their own popup as an argument, since no field refers to
     * it.
     */
    private void onAutoOrientationSelected(PopupWindow orientationWindow, View v) {
        setOrientation(0);
        orientationWindow.dismiss();
    }

    private void onPortraitSelected(PopupWindow orientationWindow, View v) {
        setOrientation(1);
        orientationWindow.dismiss();
    }

    private void onLandscapeSelected(PopupWindow orientationWindow, View v) {
        setOrientation(2);
        orientationWindow.dismiss();
    }

    /**
     * A host that does not implement the listener raises no error here; `listener` simply stays
     * null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ConvertRequestListener) {
            this.listener = (ConvertRequestListener) context;
        }
    }

    /**
     * An empty name only shows a toast and leaves the sheet open. The name is not trimmed, so
     * spaces alone count as non-empty.
     */
    @OnClick(R.id.btnAddToPdf)
    void onConvertPdf() {
        String fileName = String.valueOf(edtFileName.getText());
        if (!fileName.isEmpty()) {
            String password = cbPassword.isChecked() ? String.valueOf(edtPassword.getText()) : "";
            // The password sent is the field text as typed when the checkbox is checked, else empty.
            EditConvertItem item = new EditConvertItem(itemId, fileName, password, cbWhiteMargins.isChecked(), imageQuality, orientation);
            listener.onConvertRequested(item);
            this.dismiss();
        } else {
            Toast.makeText(getContext(), "Please enter Pdf File Name!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs the layout in `setupDialog`. Making the sheet non-cancelable leaves the confirm and
     * cancel buttons as the only ways to close it.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_layout_convert_to_pdf, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ButterKnife.bind(this, contentView);
        this.setCancelable(false);

        setupListeners();

        // Expanded at once so the whole form is visible without dragging.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            EditConvertItem editConvertItem = getArguments().getParcelable(ARG_ITEM);
            // The name is used as both hint and text, so clearing the field still shows the
            // original name faintly.
            edtFileName.setHint(editConvertItem.getName());
            edtFileName.setText(editConvertItem.getName());
            // Because listeners were attached earlier in this method, checking the box here also
            // reveals the password field and forces the keyboard. The stored value goes through
            // `AesCrypto.decryptStored` before it is shown.
            if (editConvertItem.getPassword() != null && !editConvertItem.getPassword().isEmpty()) {
                cbPassword.setChecked(true);
                edtPassword.setText(AesCrypto.decryptStored(editConvertItem.getPassword()));
            }
            // Requested after the password step, which may have focused the password field, so the
            // name field ends up focused.
            edtFileName.requestFocus();
            // Applied through the setters so the labels match the item's values, not just the
            // stored ints.
            setImageQuality(editConvertItem.getImageQuality());
            setOrientation(editConvertItem.getOrientation());
            cbWhiteMargins.setChecked(editConvertItem.isWhiteMargins());
            itemId = editConvertItem.getId();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes without calling the listener, so the host receives nothing.
     */
    @OnClick(R.id.btnCancel)
    void onCancelConvert() {
        this.dismiss();
    }


    /**
     * Implemented by the host activity, which `onAttach` looks for.
     */
    public interface ConvertRequestListener {
        void onConvertRequested(EditConvertItem editConvertItem);
    }
}
