/*
 * Binds OfficeFile rows to the item_file_linear layout for the file chooser: it shows a file-type
 * icon, the name, date and size, and a checkbox that reflects the model's checked flag. The caller
 * puts the list in with setItems and then tells the adapter to refresh. Each tap on a row or its
 * checkbox goes, with the row's position, to the listener kept by the base adapter, which toggles
 * the selection.
 */
package com.elrelin.pdfviewer.ui.chooseFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import thumbnail.PdfThumbnail;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.FileUtils;

import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter<FileListAdapter.FileViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes appear after it
     * notifies the adapter.
     */
    private List<OfficeFile> items;

    /**
     * Reports zero rows until setItems has been called.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        OfficeFile file = items.get(position);

        // A PDF gets a thumbnail of its own pages drawn through Glide, with the generic PDF icon
        // shown while it loads and if it fails.
        if (FileUtils.isPdf(file.getName())) {
            Glide.with(holder.itemView.getContext())
                    .load(new PdfThumbnail(file.getPath()))
                    .placeholder(R.drawable.ic_pdf)
                    .error(R.drawable.ic_pdf)
                    .into(holder.icon);
        } else if (FileUtils.isPowerPoint(file.getName())) {
            // The other office types get a fixed icon for each type. Names that match none of
            // these checks start no image load.
            Glide.with(getContext())
                    .load(R.drawable.powerpoint_png_512)
                    .into(holder.icon);
        } else if (FileUtils.isWord(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.word_png_512)
                    .into(holder.icon);
        } else if (FileUtils.isXlsx(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.excel_png_512)
                    .into(holder.icon);
        }

        holder.name.setText(file.getName());
        holder.name.setSelected(true);
        holder.date.setText(file.getDate());
        holder.size.setText(file.getSize());
        holder.more.setVisibility(View.GONE);
        holder.checkBox.setChecked(file.isChecked());

        // Row and checkbox send the same event, so tapping either one toggles the selection. The
        // position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> onRowClick(position, v));
        holder.checkBox.setOnClickListener(v -> onCheckboxClick(position, v));
    }

    FileListAdapter(@NonNull Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FileViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_file_linear, parent, false);

        return new FileViewHolder(itemView);
    }

    /**
     * Does not notify by itself; the caller must call notifyDataSetChanged afterwards.
     */
    public void setItems(List<OfficeFile> items) {
        this.items = items;
    }

    private void onRowClick(int position, View view) {
        this.listener.onItemClick(view, position);
    }

    private void onCheckboxClick(int position, View view) {
        this.listener.onItemClick(view, position);
    }

    /**
     * Looks up the row's views once, when it is created, so binding does not search for them
     * again.
     */
    class FileViewHolder extends DebouncedClickViewHolder {
        ImageView icon;
        TextView name;
        TextView date;
        TextView size;
        ImageView more;
        CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imgExtensionIcon);
            name = itemView.findViewById(R.id.tvName);
            date = itemView.findViewById(R.id.tvDate);
            size = itemView.findViewById(R.id.tvSize);
            more = itemView.findViewById(R.id.imgMore);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
