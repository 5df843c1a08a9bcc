/*
 * Lists office files for the user to pick, one linear row per file, showing a type icon, name,
 * date, size and a checkbox. The list comes in through setFiles and is read again on every bind.
 * Taps on the row and on the checkbox both go to BaseAdapter's item listener with the row
 * position; the tapped view is passed too, which lets the listener tell them apart.
 */
package com.elrelin.pdfviewer.ui.chooseFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.m0_2;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;
import com.elrelin.pdfviewer.model.OfficeFile;

import util.FileActions;

import thumbnail.FileImageModel;

import java.util.List;

public class ChooseFileAdapter extends BaseAdapter<ChooseFileAdapter.ChooseFileViewHolder> {
    private List<OfficeFile> files;
    private final LayoutInflater inflater;

    ChooseFileAdapter(@m0_2 Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@m0_2 ChooseFileViewHolder holder, int position) {
        // getItemCount returns 0 while files is null, so no bind happens before setFiles.
        OfficeFile file = files.get(position);
        // A PDF's icon is loaded from a FileImageModel for its path; the other known types each
        // load a fixed drawable.
        if (FileActions.isPdfFile(file.getName())) {
            Glide.with(holder.itemView.getContext())
                    .load(new FileImageModel(file.getPath()))
                    .O0(R.drawable.ic_pdf)
                    .z(R.drawable.ic_pdf)
                    .into(holder.imgExtensionIcon);
        } else if (FileActions.isPowerPointFile(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.powerpoint_png_512)
                    .into(holder.imgExtensionIcon);
        } else if (FileActions.isWordFile(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.word_png_512)
                    .into(holder.imgExtensionIcon);
        } else if (FileActions.isExcelFile(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.excel_png_512)
                    .into(holder.imgExtensionIcon);
        }

        holder.tvName.setText(file.getName());
        holder.tvName.setSelected(true);
        holder.tvDate.setText(file.getDate());
        holder.tvSize.setText(file.getSize());

        // The more button is hidden because this list is only for choosing files.
        holder.imgMore.setVisibility(View.GONE);
        // The check state comes from the model, so a recycled row shows the state of its current
        // file.
        holder.checkBox.setChecked(file.isChecked());

        // Both lambdas capture the position at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        holder.checkBox.setOnClickListener(v -> onCheckClick(position, v));
    }

    @Override
    public @m0_2 ChooseFileViewHolder onCreateViewHolder(@m0_2 ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_linear, parent, false);
        return new ChooseFileViewHolder(view);
    }

    private void onItemClick(int pos, View v) {
        onItemClickListener.onItemClick(v, pos);
    }

    private void onCheckClick(int pos, View v) {
        onItemClickListener.onItemClick(v, pos);
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    /**
     * The list is only stored here; the caller must notify the adapter for the RecyclerView to
     * show it.
     */
    public void setFiles(List<OfficeFile> files) {
        this.files = files;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; until then they are null.
     */
    class ChooseFileViewHolder extends BaseViewHolder {
        @BindView(R.id.imgExtensionIcon)
        ImageView imgExtensionIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.imgMore)
        ImageView imgMore;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        ChooseFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
