/*
 * Pairs a file path with a page number in a plain mutable holder.
 */
package com.elrelin.pdfviewer.model;

public class PagePdf {
    /**
     * For storing filePath and page int.
     */
    private String filePath;
    private int page;

    public PagePdf(String filePath, int page) {
        this.filePath = filePath;
        this.page = page;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPage() {
        return page;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
