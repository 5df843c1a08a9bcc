/*
 * Shows a bottom sheet for editing the conversion settings of one item: file name, optional
 * password, white margins, image quality and page orientation. newInstance stores an
 * EditConvertItem in the arguments. setupDialog inflates the layout and wires the listeners, then
 * copies the item into the views and into the itemId, imageQuality and orientation fields. Quality
 * and orientation are picked from PopupWindows placed beside their text views, and each pick
 * updates its field and label through applyImageQuality or applyOrientation. Save builds a new
 * EditConvertItem from the views and those fields and hands it to the host's EditConvertListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import viewbinding.BottomSheetLayoutConvertToPdfBinding;

public class EditConvertDialog extends BottomSheetDialogFragment {

    private static final String ARG_ITEM = "name_key";

    /**
     * Assigned in onAttach only if the host implements EditConvertListener; save hands its result
     * to it.
     */
    private EditConvertListener listener;

    private BottomSheetLayoutConvertToPdfBinding binding;
    /**
     * Copied from the argument item in setupDialog and written back unchanged into the saved item.
     * It stays 0 when there are no arguments.
     */
    private long itemId;
    /**
     * Kept as a field so the quality select handlers can dismiss it. The orientation popup is
     * instead passed to its handlers as a parameter.
     */
    private PopupWindow qualityPopup;

    // 0 = auto, 1 = portrait, 2 = landscape
    private int orientation = 0;
    // 20 = low, 60 = medium, 75 = high, 100 = original
    private int imageQuality = 100;

    /**
     * Reads the text view's top-left corner in screen coordinates; showImageQualityPopup uses it
     * as the reference point for placing the popup.
     */
    private void onQualityClicked(View view) {
        int location[]  = new int[2] ;
        view.getLocationOnScreen(location);
        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        showImageQualityPopup(view, point);
    }

    private void onOrientationClicked(View view) {
        int location[]  = new int[2] ;
        view.getLocationOnScreen(location);
        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        showOrientationPopup(view, point);
    }

    /**
     * Checking the box shows the password field, focuses it and forces the soft keyboard up.
     * Unchecking hides the field and toggles the keyboard implicitly. The context checks skip the
     * keyboard call once the fragment has no context.
     */
    private void onPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.textInputPassword.setVisibility(View.VISIBLE);
            binding.edtPassword.requestFocus();
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputForced(getContext());
            }
        } else {
            binding.textInputPassword.setVisibility(View.GONE);
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputImplicit(getContext());
            }
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSaveClicked(View view) {

        save();
    }

    /**
     * Each quality pick stores its number through applyImageQuality and closes the popup held in
     * qualityPopup.
     */
    private void selectLowQuality(View view) {
        applyImageQuality(20);
        qualityPopup.dismiss();
    }

    private void selectMediumQuality(View view) {
        applyImageQuality(60);
        qualityPopup.dismiss();
    }

    private void selectHighQuality(View view) {
        applyImageQuality(75);
        qualityPopup.dismiss();
    }

    private void selectOriginalQuality(View view) {
        applyImageQuality(100);
        qualityPopup.dismiss();
    }

    /**
     * The popup arrives as a parameter because showOrientationPopup keeps it only in a local
     * variable, which the click lambdas capture.
     */
    private void selectPortrait(PopupWindow orientationPopup, View view) {
        applyOrientation(1);
        orientationPopup.dismiss();
    }

    private void selectLandscape(PopupWindow orientationPopup, View view) {
        applyOrientation(2);
        orientationPopup.dismiss();
    }

    private void selectAutoOrientation(PopupWindow orientationPopup, View view) {
        applyOrientation(0);
        orientationPopup.dismiss();
    }

    /**
     * The item travels as a Parcelable argument, so it survives fragment recreation.
     */
    public static EditConvertDialog newInstance(EditConvertItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ITEM, item);

        final EditConvertDialog fragment = new EditConvertDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * An empty name shows a toast and keeps the sheet open. Otherwise the password is read only
     * when the box is checked and is an empty string when it is not. Quality and orientation come
     * from the fields rather than the views, so the latest popup pick is what gets saved.
     */
    private void save() {
        String fileName = String.valueOf(binding.edtFileName.getText());
        if(!fileName.isEmpty()) {
            String password = "";
            if(binding.cbPassword.isChecked())
                password = String.valueOf(binding.edtPassword.getText());

            EditConvertItem object = new EditConvertItem(
                    this.itemId,
                    fileName,
                    password,
                    binding.cbWhiteMargins.isChecked(),
                    this.imageQuality,
                    this.orientation);

            listener.onSave(object);
            dismiss();
        }else{
            Toast.makeText(getContext(), "Please enter Pdf File Name!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called in setupDialog before the argument item is applied, so checking the password box
     * there already runs onPasswordToggled.
     */
    private void bindListeners() {
        binding.tvQuality.setOnClickListener(view -> onQualityClicked(view));
        binding.tvOrientation.setOnClickListener(view -> onOrientationClicked(view));
        binding.cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordToggled(buttonView, isChecked));
        binding.btnCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.btnConverter.setOnClickListener(view -> onSaveClicked(view));
    }

    /**
     * Stores any value but relabels only for the four known levels. Another number, for example 50
     * from an item, is kept and saved while the label keeps its previous text.
     */
    private void applyImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;

        switch (imageQuality) {
            case 20:
                binding.tvQuality.setText(R.string.low);
                break;
            case 60:
                binding.tvQuality.setText(R.string.medium);
                break;
            case 75:
                binding.tvQuality.setText(R.string.high);
                break;
            case 100:
                binding.tvQuality.setText(R.string.original);
                break;
        }
    }

    /**
     * Works like applyImageQuality: 0, 1 and 2 change the label, and any other value is stored
     * without relabeling.
     */
    private void applyOrientation(int orientation) {
        this.orientation = orientation;

        switch (orientation) {
            case 0:
                binding.tvOrientation.setText(R.string.auto);
                break;
            case 1:
                binding.tvOrientation.setText(R.string.portrait);
                break;
            case 2:
                binding.tvOrientation.setText(R.string.landscape);
                break;
        }
    }

    /**
     * Builds a fresh popup on each call and replaces qualityPopup, so the select handlers always
     * close the newest one. It returns early when the fragment has no activity.
     */
    private void showImageQualityPopup(View v, Point popupPoint) {
        if (getActivity() == null)
            return;

        LinearLayout container = getActivity().findViewById(R.id.llContainerImageQuality);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View qualityView = inflater.inflate(R.layout.popup_image_quality_layout, container);

        LinearLayout llLow = qualityView.findViewById(R.id.llLow);
        LinearLayout llMedium = qualityView.findViewById(R.id.llMedium);
        LinearLayout llHigh = qualityView.findViewById(R.id.llHigh);
        LinearLayout llOriginal = qualityView.findViewById(R.id.llOriginal);

        // Measured with unspecified specs so getMeasuredWidth is known before the popup is shown;
        // the x position below needs it.
        qualityView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        llLow.setOnClickListener(llL -> selectLowQuality(llL));
        llMedium.setOnClickListener(llM -> selectMediumQuality(llM));
        llHigh.setOnClickListener(llH -> selectHighQuality(llH));
        llOriginal.setOnClickListener(llO -> selectOriginalQuality(llO));

        // Highlights the current level. Low and Original get drawable backgrounds, Medium and High
        // a flat orange_100 color, and an unknown value highlights nothing.
        switch (imageQuality) {
            case 20:
                llLow.setBackgroundResource(R.drawable.bg_select_top_popup);
                break;
            case 60:
                if(getContext() != null)
                    llMedium.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                break;
            case 75:
                if(getContext() != null)
                    llHigh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                break;
            case 100:
                llOriginal.setBackgroundResource(R.drawable.bg_select_bottom_popup);
                break;
        }

        qualityPopup = new PopupWindow(getActivity());
        qualityPopup.setContentView(qualityView);
        qualityPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        qualityPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus while shown, so key presses such as back go to it
        // rather than to the sheet.
        qualityPopup.setFocusable(true);
        if(getContext() != null)
            qualityPopup.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_popup_image_quality));
        qualityPopup.setElevation(50);
        // Places the popup's left edge one popup width left of the anchor and its top two anchor
        // heights above the anchor's top. For example, an anchor at (800, 1200) with height 48 and
        // a popup width of 300 gives (500, 1104).
        qualityPopup.showAtLocation(v, Gravity.NO_GRAVITY, popupPoint.x - qualityView.getMeasuredWidth(), popupPoint.y - (v.getHeight() * 2));
    }

    private void showOrientationPopup(View v, Point popupPoint) {
        if (getActivity() == null)
            return;

        // Unlike the quality popup, this one is a local variable. The click lambdas capture it so
        // each select handler can dismiss it.
        PopupWindow orientationPopup = new PopupWindow(getActivity());
        LinearLayout container = getActivity().findViewById(R.id.llContainerImageQuality);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View orientationView = inflater.inflate(R.layout.popup_orientation_layout, container);

        orientationView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        LinearLayout llAuto = orientationView.findViewById(R.id.llAuto);
        LinearLayout llPortrait = orientationView.findViewById(R.id.llPortrait);
        LinearLayout llLandscape = orientationView.findViewById(R.id.llLandscape);

        llAuto.setOnClickListener(view -> selectAutoOrientation(orientationPopup, view));
        llPortrait.setOnClickListener(view -> selectPortrait(orientationPopup, view));
        llLandscape.setOnClickListener(view -> selectLandscape(orientationPopup, view));

        // Auto and Landscape get drawable backgrounds and Portrait a flat color; values other than
        // 0, 1 and 2 leave every row plain.
        switch (orientation) {
            case 0:
                llAuto.setBackgroundResource(R.drawable.bg_select_top_popup);
                break;
            case 1:
                if(getContext() != null)
                    llPortrait.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_100));
                break;
            case 2:
                llLandscape.setBackgroundResource(R.drawable.bg_select_bottom_popup);
                break;
        }

        orientationPopup.setContentView(orientationView);
        orientationPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        orientationPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        orientationPopup.setFocusable(true);
        if(getContext() != null)
            orientationPopup.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_popup_image_quality));
        orientationPopup.setElevation(50);
        // Uses the same placement rule as the quality popup: one popup width to the left and two
        // anchor heights up from the anchor's top-left corner.
        orientationPopup.showAtLocation(v, Gravity.NO_GRAVITY, popupPoint.x - orientationView.getMeasuredWidth(), popupPoint.y - (v.getHeight() * 2));
    }

    /**
     * Sets both the hint and the text. It needs the binding, so it only works after setupDialog
     * has run.
     */
    public void setFileName(String name) {
        binding.edtFileName.setHint(name);
        binding.edtFileName.setText(name);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof EditConvertListener) {
            this.listener = (EditConvertListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        binding = BottomSheetLayoutConvertToPdfBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Taps outside the sheet and the back key do not close it; only Cancel or a successful
        // save dismiss it.
        setCancelable(false);

        bindListeners();

        // initialize the BottomSheetBehavior
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            EditConvertItem object = getArguments().getParcelable(ARG_ITEM);

            binding.edtFileName.setHint(object.getName());
            binding.edtFileName.setText(object.getName());


            // Null or empty means no password. Otherwise the box is checked, which triggers
            // onPasswordToggled, and the stored value goes through AesCrypto.decryptStored before
            // it is shown.
            if (object.getPassword() != null && !object.getPassword().isEmpty()) {
                binding.cbPassword.setChecked(true);
                binding.edtPassword.setText(AesCrypto.decryptStored(object.getPassword()));
            }
            // Requested after the password block, so focus ends on the file name even when
            // checking the box moved it to the password field.
            binding.edtFileName.requestFocus();

            // Routed through the apply methods so the labels match the stored values before any
            // popup opens.
            applyImageQuality(object.getImageQuality());
            applyOrientation(object.getOrientation());

            binding.cbWhiteMargins.setChecked(object.isWhiteMargins());

            this.itemId = object.getId();
        }
    }

    public interface EditConvertListener {
        void onSave(EditConvertItem item);
    }
}
