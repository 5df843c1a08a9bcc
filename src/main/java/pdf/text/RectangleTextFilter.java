/*
 * Accepts text render events whose baseline, taken from its start and end points, intersects a
 * rectangle according to iText's intersectsLine; every other event type is rejected.
 */
package pdf.text;

import com.itextpdf.kernel.geom.LineSegment;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.geom.Vector;
import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.data.IEventData;
import com.itextpdf.kernel.pdf.canvas.parser.data.TextRenderInfo;

/**
 * Filter for rendered text whose line segment intersects a rectangle.
 * A null rectangle accepts all text.
 */
public class RectangleTextFilter implements TextRenderFilter {

    private final Rectangle bounds;

    public RectangleTextFilter(Rectangle bounds) { this.bounds = bounds; }

    @Override
    public boolean matches(IEventData renderInfo, EventType type) {
        boolean result = false;
        if (type.equals(EventType.RENDER_TEXT)) {
            // The cast relies on RENDER_TEXT events carrying TextRenderInfo data.
            LineSegment segment = ((TextRenderInfo) renderInfo).getBaseline();
            Vector pointA = segment.getStartPoint();
            Vector pointB = segment.getEndPoint();
            float xA = pointA.get(0), yA = pointA.get(1);
            float xB = pointB.get(0), yB = pointB.get(1);
            // A null bounds accepts every text event, but non-text events stay false even then.
            result = bounds == null ||
                    bounds.intersectsLine(xA, yA, xB, yB);
        }
        return result;
    }
}
