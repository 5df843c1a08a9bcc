/*
 * Feeds a RecyclerView list of office files, one row per file. Each row shows an icon picked from
 * the file name, the name, date and size, and a menu button. The row layout also holds a checkbox,
 * which this adapter hides. Rows come from one layout, and holder fields are filled by Butter
 * Knife. Binding reads the list it was given by position and skips null entries. A row tap goes to
 * the inherited listener. A tap on the menu button goes to the list variant of the
 * OnFileMoreClickListener callback given at construction.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.FileUtils;

import thumbnail.PdfThumbnail;

import java.util.List;

public class FileLinearAdapter extends BaseRecyclerAdapter<FileLinearAdapter.FileReadSmallViewHolder> {
    /**
     * The caller's list, kept by reference; getItemCount and onBindViewHolder both read it, so the
     * two agree on its size.
     */
    private List<OfficeFile> files;
    private OnFileMoreClickListener menuListener;
    private LayoutInflater inflater;

    public FileLinearAdapter(@NonNull Context context, List<OfficeFile> files, OnFileMoreClickListener menuListener) {
        super(context);
        this.files = files;
        this.inflater = LayoutInflater.from(context);
        this.menuListener = menuListener;

    }

    @NonNull
    @Override
    public FileReadSmallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent still supplies
        // the layout params.
        View viewItem = inflater.inflate(R.layout.item_file_linear, parent, false);
        return new FileReadSmallViewHolder(viewItem);

    }

    @Override
    public void onBindViewHolder(@NonNull FileReadSmallViewHolder holder, int position) {
        // A position past the end, for example 3 in a list of 3, would make get throw, so the bind
        // returns and the holder stays unchanged.
        if (position < 0 || position >= files.size()) {
            return;
        }
        OfficeFile file = files.get(position);
        // A null entry also returns early, so the row keeps whatever an earlier bind put in it.
        if (file != null) {
            new StringBuilder().append("onBindViewHolder: ").append(file.getPath());
            // Name checks run in order: PDF gets a Glide thumbnail rendered from the file path,
            // with ic_pdf as placeholder and on error. PowerPoint, Word and xlsx get fixed
            // drawables. Any other name loads no icon.
            if (FileUtils.isPdf(file.getName())) {
                Glide.with(getContext())
                        .load(new PdfThumbnail(file.getPath()))
                        .placeholder(R.drawable.ic_pdf)
                        .error(R.drawable.ic_pdf)
                        .into(holder.imgExtensionIcon);
            } else if (FileUtils.isPowerPoint(file.getName())) {
                Glide.with(getContext())
                        .load(R.drawable.powerpoint_png_512)
                        .into(holder.imgExtensionIcon);
            } else if (FileUtils.isWord(file.getName())) {
                Glide.with(getContext())
                        .load(R.drawable.word_png_512)
                        .into(holder.imgExtensionIcon);

            } else if (FileUtils.isXlsx(file.getName())) {
                Glide.with(getContext())
                        .load(R.drawable.excel_png_512)
                        .into(holder.imgExtensionIcon);
            }
            holder.tvName.setText(file.getName());
            // Selecting the name view allows marquee scrolling of long names.
            holder.tvName.setSelected(true);
            holder.tvDate.setText(file.getDate());
            holder.tvSize.setText(file.getSize());
            // Every bind of a non-null file sets the checkbox to GONE, which also removes its
            // space from the row.
            holder.checkBox.setVisibility(View.GONE);
            // The lambdas capture this bind's file and position, and a later bind of the same
            // holder replaces them.
            holder.imgMore.setOnClickListener(v -> onLinearMenuClick(holder, file, position, v));
            holder.itemView.setOnClickListener(v -> onLinearItemClick(holder, position, v));
        }
    }

    private void onLinearMenuClick(FileReadSmallViewHolder holder, OfficeFile file, int position, View v) {
        // Hands the menu button to the callback as its view, together with the bound file and
        // position.
        menuListener.onLinearMoreClick(holder.imgMore, file, position);
    }

    private void onLinearItemClick(FileReadSmallViewHolder holder, int position, View v) {
        // Row taps are dropped when no listener is registered.
        if (this.listener != null) {
            this.listener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * An inner holder whose package-private fields are assigned by the binding class in this
     * package when ButterKnife.bind runs.
     */
    class FileReadSmallViewHolder extends DebouncedClickViewHolder {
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


        FileReadSmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
