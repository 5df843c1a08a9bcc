package com.elrelin.pdfviewer.model;

/**
 * A row of the Recent table, taken from the file that was opened.
 */
public class RecentFile extends OfficeFile {

    public RecentFile(String name, String date, String size, String path) {
        super(name, date, size, path);
    }

    public RecentFile(OfficeFile file) {
        this(file.getName(), file.getDate(), file.getSize(), file.getPath());
    }
}
