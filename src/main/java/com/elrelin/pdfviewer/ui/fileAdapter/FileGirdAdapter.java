/*
 * Feeds a RecyclerView grid of office files. Each cell shows an icon picked from the file name,
 * then the name, date and size, plus a menu button. Cells are inflated from one layout, and their
 * holders have their fields filled through Butter Knife. Binding reads the list it was given by
 * position, so that list is the adapter's data and getItemCount follows its size. A tap on a cell
 * goes to the inherited listener. A tap on the menu button goes to the OnFileMoreClickListener
 * passed to the constructor.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FileGirdAdapter extends BaseRecyclerAdapter<FileGirdAdapter.FileReadViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so changes made to it appear here once
     * the adapter is notified.
     */
    private List<OfficeFile> files;
    private OnFileMoreClickListener menuListener;
    private LayoutInflater inflater;

    public FileGirdAdapter(@NonNull Context context, List<OfficeFile> files, OnFileMoreClickListener menuListener) {
        super(context);
        this.files = files;
        this.inflater = LayoutInflater.from(context);
        this.menuListener = menuListener;
    }

    @NonNull
    @Override
    public FileReadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params from the XML apply, but attachToRoot is false
        // because RecyclerView adds the cell itself.
        View viewItem = inflater.inflate(R.layout.item_file_gird, parent, false);
        return new FileReadViewHolder(viewItem);

    }

    @Override
    public void onBindViewHolder(@NonNull FileReadViewHolder holder, int position) {
        // Rejects a position outside the list, for example 5 when files holds 5 entries, where get
        // would throw; the holder is left as it was.
        if (position < 0 || position >= files.size()) {
            return;
        }
        OfficeFile file = files.get(position);
        // The checks run in order. A PDF name gets a thumbnail rendered from its path through
        // Glide, with ic_pdf shown while it loads and on failure. PowerPoint, Word and xlsx names
        // get fixed drawables. Other names load nothing into the icon.
        if (FileUtils.isPdf(file.getName())) {
            Glide.with(holder.itemView.getContext())
                    .load(new PdfThumbnail(file.getPath()))
                    .placeholder(R.drawable.ic_pdf)
                    .error(R.drawable.ic_pdf)
                    .into(holder.imgAllFile);
        } else if (FileUtils.isPowerPoint(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.powerpoint_png_512)
                    .into(holder.imgAllFile);
        } else if (FileUtils.isWord(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.word_png_512)
                    .into(holder.imgAllFile);

        } else if (FileUtils.isXlsx(file.getName())) {
            Glide.with(getContext())
                    .load(R.drawable.excel_png_512)
                    .into(holder.imgAllFile);
        }

        holder.txtFileName.setText(file.getName());
        // setSelected(true) is what lets a marquee ellipsize scroll a long name.
        holder.txtFileName.setSelected(true);
        holder.txtFileDate.setText(file.getDate());
        holder.txtFileSize.setText(file.getSize());
        // Both lambdas capture this bind's file and position. Rebinding a recycled holder replaces
        // them with the new values.
        holder.btnMenu.setOnClickListener(v -> onGridMenuClick(holder, file, position, v));
        holder.itemView.setOnClickListener(v -> onGridItemClick(holder, position, v));
    }

    private void onGridMenuClick(FileReadViewHolder holder, OfficeFile file, int position, View v) {
        // Uses the menu button as the view handed to the grid variant of the menu callback,
        // together with the bound file and its position.
        menuListener.onGridMoreClick(holder.btnMenu, file, position);
    }

    private void onGridItemClick(FileReadViewHolder holder, int position, View v) {
        // With no listener set, cell taps do nothing.
        if (this.listener != null) {
            this.listener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * An inner holder whose fields are package-private so the binding class in this package can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    class FileReadViewHolder extends DebouncedClickViewHolder {
        @BindView(R.id.imgExtensionIcon)
        ImageView imgAllFile;
        @BindView(R.id.tvName)
        TextView txtFileName;
        @BindView(R.id.tvDate)
        TextView txtFileDate;
        @BindView(R.id.tvSize)
        TextView txtFileSize;
        @BindView(R.id.imgMore)
        ImageView btnMenu;


        FileReadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
