/*
 * Shows the details of one converted PDF item in an expanded bottom sheet and passes the user's
 * chosen action to the host. newInstance puts the item and its list position into the fragment
 * arguments. setupDialog inflates and binds the layout, reads those arguments and calls populate.
 * populate fills the views, shows or hides buttons according to the item's path and password, and
 * attaches handlers. Each handler calls the FileInfoListener taken from the host in onAttach and
 * then dismisses the sheet. If the host does not implement FileInfoListener, every button only
 * dismisses.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import com.elrelin.pdfviewer.util.ImageUtils;

public class PdfConvertFileInformationBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Argument keys; newInstance writes these and setupDialog reads them back.
     */
    private static final String itemKeyArg = "pdf_convert_item_key";
    private static final String positionKeyArg = "position_item_key";
    @BindView(R.id.imgAvatar)
    ShapeableImageView imgAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCountImage)
    TextView tvCountImage;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.btnLocation)
    LinearLayout btnLocation;
    @BindView(R.id.btnOpenWith)
    LinearLayout btnOpenWith;
    @BindView(R.id.btnShare)
    LinearLayout btnShare;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.imgPassword)
    ImageView imgPassword;
    @BindView(R.id.btnPassword)
    LinearLayout btnPassword;
    @BindView(R.id.btnRename)
    LinearLayout btnRename;
    @BindView(R.id.btnDelete)
    LinearLayout btnDelete;
    @BindView(R.id.btnEditPdf)
    LinearLayout btnEditPdf;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.flPdfLock)
    FrameLayout flPdfLock;

    /**
     * Null when the attaching context does not implement FileInfoListener, so every handler checks
     * it before calling.
     */
    private FileInfoListener listener;

    /**
     * Needs the views bound, so it must run after ButterKnife.bind. Each handler is a lambda that
     * captures this call's item and position, so a click reports the list position the sheet was
     * opened with.
     */
    private void populate(PdfConvertItem item, int position) {
        Glide.with(this).load(item.getAvatar()).into(imgAvatar);

        // Location, open-with and share are visible only for an item with a path. Because of this,
        // the openLocation and openWith buttons can never pass a null path.
        if (item.getPath() != null) {
            btnLocation.setVisibility(View.VISIBLE);
            btnOpenWith.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        } else {
            btnLocation.setVisibility(View.GONE);
            btnOpenWith.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        }

        // A password counts only when it is non-null and non-empty, so "" acts like no password.
        // For example, password "abc" shows the unlock label and the lock overlay in place of the
        // avatar.
        if (item.getPassword() != null && !item.getPassword().isEmpty()) {
            tvPassword.setText(R.string.unlock);
            imgPassword.setImageResource(R.drawable.ic_unlock);
            imgAvatar.setVisibility(View.GONE);
            flPdfLock.setVisibility(View.VISIBLE);
        } else {
            tvPassword.setText(R.string.set_password);
            imgPassword.setImageResource(R.drawable.ic_padlock);
            imgAvatar.setVisibility(View.VISIBLE);
            flPdfLock.setVisibility(View.GONE);
        }

        tvName.setText(item.getName());
        // Appending "" makes a String, so the text overload of setText is used and not the int
        // overload, which would read the number as a resource id.
        String countString = item.getCountImage() + "";
        tvCountImage.setText(countString);
        tvDate.setText(item.getDateAdd());
        tvSize.setText(ImageUtils.formatFileSize(item.getSize()));

        btnPassword.setOnClickListener(v -> onPasswordClick(item, position, v));
        btnRename.setOnClickListener(v -> onRenameClick(item, position, v));
        btnEditPdf.setOnClickListener(v -> onEditClick(item, v));
        btnDelete.setOnClickListener(v -> onDeleteClick(item, position, v));
        btnLocation.setOnClickListener(v -> onLocationClick(item, v));
        btnOpenWith.setOnClickListener(v -> onOpenWithClick(item, v));
        btnShare.setOnClickListener(v -> onShareClick(item, v));
    }

    /**
     * Uses the same password test as populate, so the action always matches the label the user
     * saw: unlock calls removePassword and otherwise setPassword is called.
     */
    private void onPasswordClick(PdfConvertItem item, int position, View v) {
        if (listener != null) {
            if (item.getPassword() != null && !item.getPassword().isEmpty()) {
                listener.removePassword(item, position);
            } else {
                listener.setPassword(item, position);
            }
        }
        // Runs even without a listener, so the sheet always closes on a tap.
        dismiss();
    }


    private void onRenameClick(PdfConvertItem item, int position, View v) {
        if (listener != null) {
            // Passes the item's path, name and id separately, plus its list position, so the host
            // can rename the file and update that row.
            listener.rename(item.getPath(), item.getName(), item.getIdConvertFile(), position);
        }
        dismiss();
    }

    private void onEditClick(PdfConvertItem item, View v) {
        if (listener != null) {
            listener.edit(item);
        }
        dismiss();
    }

    private void onDeleteClick(PdfConvertItem item, int position, View v) {
        if (listener != null) {
            // Delete identifies the item by path, id and position instead of passing the item
            // itself.
            listener.delete(item.getPath(), item.getIdConvertFile(), position);
        }
        dismiss();
    }

    private void onLocationClick(PdfConvertItem item, View v) {
        if (listener != null) {
            listener.openLocation(item.getPath());
        }
        dismiss();
    }

    private void onOpenWithClick(PdfConvertItem item, View v) {
        if (listener != null) {
            listener.openWith(item.getPath());
        }
        dismiss();
    }

    private void onShareClick(PdfConvertItem item, View v) {
        if (listener != null) {
            listener.share(item);
        }
        dismiss();
    }

    /**
     * Arguments are used instead of constructor parameters because the framework keeps a
     * fragment's arguments when it recreates the fragment. The item must be Parcelable for
     * putParcelable.
     */
    public static PdfConvertFileInformationBottomSheetDialog newInstance(PdfConvertItem item, int position) {
        Bundle args = new Bundle();
        args.putParcelable(itemKeyArg, item);
        args.putInt(positionKeyArg, position);
        PdfConvertFileInformationBottomSheetDialog convertFileInformationBottomSheetDialog = new PdfConvertFileInformationBottomSheetDialog();
        convertFileInformationBottomSheetDialog.setArguments(args);
        return convertFileInformationBottomSheetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is used as listener only when it implements the interface; no error is raised
        // otherwise.
        if (context instanceof FileInfoListener) {
            listener = (FileInfoListener) context;
        }
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        // Inflated with a null parent; after setContentView its parent is the bottom sheet
        // container, which the next line makes transparent so the layout's own background shows.
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_layout_pdf_convert_file_infomation, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ButterKnife.bind(this, contentView);

        // Expanded state opens the full sheet at once instead of the collapsed peek height.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(((View) contentView.getParent()));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // With no arguments or no stored item, populate is skipped, so the views keep their layout
        // defaults and no button gets a click handler.
        if (getArguments() != null) {
            PdfConvertItem pdfConvertItem = getArguments()
                    .getParcelable(itemKeyArg);

            // getInt returns 0 when the key is absent.
            int position = getArguments().getInt(positionKeyArg);

            if (pdfConvertItem != null) {
                populate(pdfConvertItem, position);
            }
        }
    }

    /**
     * Callbacks to the host for each action. rename, delete, setPassword and removePassword also
     * receive the list position from newInstance.
     */
    public interface FileInfoListener {
        void delete(String path, long id, int position);

        void share(PdfConvertItem item);

        void openWith(String path);

        void openLocation(String path);

        void rename(String path, String name, long id, int position);

        void edit(PdfConvertItem item);

        void setPassword(PdfConvertItem item, int position);

        void removePassword(PdfConvertItem item, int position);
    }
}
