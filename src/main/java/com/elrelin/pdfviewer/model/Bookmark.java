package com.elrelin.pdfviewer.model;

/**
 * A row of the Bookmark table, taken from the file it marks.
 */
public class Bookmark extends OfficeFile {

    public Bookmark(OfficeFile file) {
        super(file.getName(), file.getDate(), file.getSize(), file.getPath());
    }
}
