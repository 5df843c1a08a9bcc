package com.elrelin.pdfviewer.ui.editImage.model;

import android.graphics.Path;

/**
 * One stroke on DrawImageView: its path, width, colour resource id, and whether it draws or
 * erases.
 */
public class DrawPath {
    private final Path path;
    private final int size;
    private final int color;
    private final boolean isDraw;

    public DrawPath(Path path, int size, int color, boolean isDraw) {
        this.path = path;
        this.size = size;
        this.color = color;
        this.isDraw = isDraw;
    }

    public Path getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public boolean isDraw() {
        return isDraw;
    }
}
