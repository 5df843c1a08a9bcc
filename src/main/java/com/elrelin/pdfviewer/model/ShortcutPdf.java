/*
 * Pairs a file path with a shortcut id string in a plain mutable holder with no validation, so
 * either value may be null.
 */
package com.elrelin.pdfviewer.model;

public class ShortcutPdf {
    private String filePath;
    private String shortcutId;

    public ShortcutPdf(String filePath, String shortcutId) {
        this.filePath = filePath;
        this.shortcutId = shortcutId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }
}
