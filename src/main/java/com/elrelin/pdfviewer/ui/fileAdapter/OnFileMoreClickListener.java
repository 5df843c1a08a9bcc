/*
 * Receives more-button taps from the file adapters, one method per layout, with the button, its
 * file and the position.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.widget.ImageView;

import com.elrelin.pdfviewer.model.OfficeFile;

public interface OnFileMoreClickListener {
    void onLinearMoreClick(ImageView imageView, OfficeFile file, int position);
    void onGridMoreClick(ImageView imageView, OfficeFile file, int position);
}
