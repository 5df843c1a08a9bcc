package app.pdf.font;

/**
 * CJK (Chinese, Japanese, Korean) font names.
 */
public enum CjkFontName {
    /**
     * Code that uses ordinal() depends on this declaration order, so add new constants at the end.
     */
    HYSMyeongJoMedium,
    HYGoThicMedium,
    HeiseiKakuGoW5,
    HeiseiMinW3,
    MHeiMedium,
    MSungLight,
    STSongLight,
    MSungStdLight,
    STSongStdLight,
    HYSMyeongJoStdMedium,
    KozMinProRegular,
}
