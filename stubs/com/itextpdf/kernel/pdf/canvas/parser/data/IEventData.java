package com.itextpdf.kernel.pdf.canvas.parser.data;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.canvas.parser.data.IEventData (iText can't be used
 * here): what a content event carries.
 */
public interface IEventData {
}
