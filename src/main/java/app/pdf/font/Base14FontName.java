package app.pdf.font;

/**
 * The base 14 fonts are available in all conforming PDF viewers.
 */
public enum Base14FontName {
    /**
     * These are the fourteen standard PDF fonts. The constant names drop the hyphens of the PDF
     * names, such as Courier-BoldOblique.
     */
    CourierBoldOblique,
    CourierBold,
    CourierOblique,
    Courier,
    HelveticaBoldOblique,
    HelveticaBold,
    HelveticaOblique,
    Helvetica,
    Symbol,
    TimesBoldItalic,
    TimesBold,
    TimesItalic,
    TimesRoman,
    ZapfDingbats
}
