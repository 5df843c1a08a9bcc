package com.itextpdf.kernel.pdf.canvas.parser;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.canvas.parser.EventType (iText can't be used
 * here): the kinds of content events a text filter is asked about.
 */
public enum EventType {
    RENDER_TEXT
}
