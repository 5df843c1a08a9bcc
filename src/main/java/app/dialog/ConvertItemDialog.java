/*
 * Shows a bottom sheet with the details and actions for one converted PDF item. A caller builds it
 * with newInstance, which stores the item and its list position as fragment arguments. setupDialog
 * inflates the layout and expands the sheet; when the item is present, bindItem fills the views
 * and wires each button to a private handler. Each handler forwards to the host's
 * ConvertItemListener and then dismisses the sheet, whether or not a listener was found. The
 * listener is picked up in onAttach only when the attached context implements it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import viewbinding.PdfFileInfoBinding;

public class ConvertItemDialog extends BottomSheetDialogFragment {

    private static final String ARG_PDF_ITEM = "pdf_convert_item_key";
    private static final String ARG_POSITION = "position_item_key";

    /**
     * Set only in onAttach, and only when the host context implements the interface. Otherwise it
     * stays null, and every handler just dismisses the sheet without sending a callback.
     */
    private ConvertItemListener listener;

    /**
     * Created in setupDialog, and bindItem reads it, so it must exist before any view is filled.
     */
    private PdfFileInfoBinding binding;

    private void onFavoriteClicked(PdfConvertItem pdfConvertItem, View view) {
        if (listener != null) {
            listener.onFavoriteItem(pdfConvertItem);
        }
        dismiss();
    }

    /**
     * Sends the path, the converted-file id and the position that newInstance stored, so the host
     * receives the same position it passed in.
     */
    private void onEditClicked(PdfConvertItem pdfConvertItem, int position, View view) {
        if (listener != null) {
            listener.onEditFile(pdfConvertItem.getPath(), pdfConvertItem.getIdConvertFile(), position);
        }
        dismiss();
    }

    private void onDeleteClicked(PdfConvertItem pdfConvertItem, View view) {
        if (listener != null) {
            listener.onDeleteFile(pdfConvertItem.getPath());
        }
        dismiss();
    }

    private void onShareClicked(PdfConvertItem pdfConvertItem, View view) {
        if (listener != null) {
            listener.onShareFile(pdfConvertItem.getPath());
        }
        dismiss();
    }

    private void onMoveClicked(PdfConvertItem pdfConvertItem, View view) {
        if (listener != null) {
            listener.onMoveFile(pdfConvertItem);
        }
        dismiss();
    }

    /**
     * The item and position go into a Bundle rather than fields, so the framework restores them
     * when it recreates the fragment; this is why the item must be Parcelable.
     */
    public static ConvertItemDialog newInstance(PdfConvertItem pdfConvertItem, int position) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PDF_ITEM, pdfConvertItem);
        bundle.putInt(ARG_POSITION, position);

        final ConvertItemDialog fragment = new ConvertItemDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Fills the sheet from the item in two decisions. The path decides whether the three
     * file-based buttons are shown. The password decides between the set-password look with the
     * thumbnail and the unlock look with the lock overlay.
     */
    private void bindItem(PdfConvertItem item, int position) {
        Glide.with(this)
                .load(item.getAvatar())
                .into(binding.imgAvatar);
        // With a null path, btnLocation, btnOpenWith and btnShare are hidden, so the delete, share
        // and move handlers wired to them below cannot be reached.
        if(item.getPath() != null){
            binding.btnLocation.setVisibility(View.VISIBLE);
            binding.btnOpenWith.setVisibility(View.VISIBLE);
            binding.btnShare.setVisibility(View.VISIBLE);
        }else{
            binding.btnLocation.setVisibility(View.GONE);
            binding.btnOpenWith.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
        }
        // Null and empty both count as no password. onLockClicked applies the same test, so the
        // label shown here matches the callback a tap will send.
        if(item.getPassword() == null || item.getPassword().isEmpty()){
            binding.tvPassword.setText(R.string.set_password);
            binding.imgPassword.setImageResource(R.drawable.ic_padlock);
            binding.imgAvatar.setVisibility(View.VISIBLE);
            binding.flPdfLock.setVisibility(View.GONE);
        }else {
            binding.tvPassword.setText(R.string.unlock);
            binding.imgPassword.setImageResource(R.drawable.ic_unlock);
            binding.imgAvatar.setVisibility(View.GONE);
            binding.flPdfLock.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(item.getName());
        // The count is an int, so it is turned into text first; passing the int straight to
        // setText would treat it as a string resource id.
        String countData = String.valueOf(item.getCountImage());
        binding.tvCountImage.setText(countData);
        binding.tvDate.setText(item.getDateAdd());
        binding.tvSize.setText(ImageUtils.formatFileSize(item.getSize()));

        // Each lambda captures this item and position. The handler, not the button id, decides the
        // callback: btnEditPdf sends onFavoriteItem, btnDelete sends onEditFile, btnLocation
        // onDeleteFile, btnOpenWith onShareFile and btnShare onMoveFile.
        binding.btnPassword.setOnClickListener(view -> onLockClicked(item, position, view));
        binding.btnRename.setOnClickListener(view -> onRenameClicked(item, position, view));
        binding.btnEditPdf.setOnClickListener(view -> onFavoriteClicked(item, view));
        binding.btnDelete.setOnClickListener(view -> onEditClicked(item, position, view));
        binding.btnLocation.setOnClickListener(view -> onDeleteClicked(item, view));
        binding.btnOpenWith.setOnClickListener(view -> onShareClicked(item, view));
        binding.btnShare.setOnClickListener(view -> onMoveClicked(item, view));
    }

    /**
     * Chooses the callback by the same null-or-empty password test as bindItem: no password sends
     * onSetPasswordItem, otherwise onUnlockItem.
     */
    private void onLockClicked(PdfConvertItem item, int position, View view) {
        if (listener != null) {
            if(item.getPassword() == null || item.getPassword().isEmpty()){
                listener.onSetPasswordItem(item, position);
            }else {
                listener.onUnlockItem(item, position);
            }
        }
        dismiss();
    }

    private void onRenameClicked(PdfConvertItem item, int position, View view) {
        if (listener != null) {
            listener.onRenameFile(item.getPath(), item.getName(), item.getIdConvertFile(), position);
        }
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the listener leaves the field null instead of failing
        // here.
        if (context instanceof ConvertItemListener) {
            this.listener = (ConvertItemListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        binding = PdfFileInfoBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // initialize the BottomSheetBehavior
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        // Opens the sheet fully expanded instead of at its collapsed peek height. The parent of
        // the root is the bottom-sheet container, so it can only be read after setContentView has
        // attached the root.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getArguments() != null) {
            PdfConvertItem item = getArguments().getParcelable(ARG_PDF_ITEM);
            int position = getArguments().getInt(ARG_POSITION);

            // A missing item leaves the views unfilled and no button wired, so taps do nothing.
            if (item != null) {
                bindItem(item, position);
            }
        }
    }

    /**
     * Callbacks the host activity implements. Each one receives the values its handler pulls from
     * the item.
     */
    public interface ConvertItemListener {
        void onEditFile(String path, long idConvertFile, int position);

        void onMoveFile(PdfConvertItem convertItem);

        void onShareFile(String path);

        void onDeleteFile(String path);

        void onRenameFile(String imgPath, String name, long idConvertFile, int position);

        void onFavoriteItem(PdfConvertItem item);

        void onSetPasswordItem(PdfConvertItem item, int position);
        void onUnlockItem(PdfConvertItem item, int position);
    }
}
