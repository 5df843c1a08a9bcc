package com.itextpdf.kernel.pdf.canvas.parser.data;

import com.itextpdf.kernel.geom.LineSegment;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.canvas.parser.data.TextRenderInfo (iText can't be
 * used here): a RENDER_TEXT event, with the baseline its text sits on.
 */
public class TextRenderInfo implements IEventData {

    private final LineSegment baseline;

    public TextRenderInfo(LineSegment baseline) {
        this.baseline = baseline;
    }

    public LineSegment getBaseline() {
        return baseline;
    }
}
