package pdf.text;

import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.data.IEventData;

/**
 * Interface for filtering rendered text.
 */
public interface TextRenderFilter {

    /**
     * True if the text render info matches the filter.
     */
    boolean matches(IEventData renderInfo, EventType type);
}
