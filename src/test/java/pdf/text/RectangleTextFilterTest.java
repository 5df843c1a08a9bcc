package pdf.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.itextpdf.kernel.geom.LineSegment;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.geom.Vector;
import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.data.TextRenderInfo;

import org.junit.Test;

public class RectangleTextFilterTest {

    private static TextRenderInfo text(float x1, float y1, float x2, float y2) {
        return new TextRenderInfo(new LineSegment(new Vector(x1, y1, 1), new Vector(x2, y2, 1)));
    }

    @Test
    public void keepsTextWhoseBaselineCrossesTheRectangle() {
        RectangleTextFilter filter = new RectangleTextFilter(new Rectangle(100, 100, 200, 50));
        assertTrue(filter.matches(text(120, 120, 180, 120), EventType.RENDER_TEXT));
        assertTrue(filter.matches(text(50, 130, 400, 130), EventType.RENDER_TEXT));
        assertFalse(filter.matches(text(120, 160, 180, 160), EventType.RENDER_TEXT));
        assertFalse(filter.matches(text(20, 120, 90, 120), EventType.RENDER_TEXT));
    }
}
