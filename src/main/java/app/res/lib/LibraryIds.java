package app.res.lib;

/**
 * Resource ids of a library.
 */
public final class LibraryIds {
  /**
   * Constants only; the private constructors here and in the nested classes prevent instances.
   */
  private LibraryIds() {}

  public static final class Attrs {
    public static final int attrA = 0x7f010021;

    private Attrs() {}
  }

  /**
   * All drawable ids share 0x7f02 in the top 16 bits and run without gaps from 0x7f020003 to
   * 0x7f020008.
   */
  public static final class Drawables {
    public static final int drawableA = 0x7f020003;

    public static final int drawableB = 0x7f020004;

    public static final int drawableC = 0x7f020005;

    public static final int drawableD = 0x7f020006;

    public static final int drawableE = 0x7f020007;

    public static final int drawableF = 0x7f020008;

    private Drawables() {}
  }

  public static final class Ids {
    public static final int idA = 0x7f0a01a6;

    public static final int idB = 0x7f0a040b;

    public static final int idC = 0x7f0a0580;

    private Ids() {}
  }

  public static final class Styleables {
    /**
     * Kept in ascending numeric order. The fieldIndex constants are positions in this array, so
     * inserting a value shifts each later one.
     */
    public static final int[] attrsFull = {
        0x01010003, 0x010100d0, 0x010100d1
    };
    
    /**
     * Offset of the first attribute in the {@link #attrsFull} array.
     * @see #attrsFull
     */
    public static final int fieldIndex0 = 0;

    /**
     * Offset of the second attribute in the {@link #attrsFull} array.
     * @see #attrsFull
     */
    public static final int fieldIndex1 = 1;

    /**
     * Offset of the third attribute in the {@link #attrsFull} array.
     * @see #attrsFull
     */
    public static final int fieldIndex2 = 2;

    /**
     * This array omits 0x010100d0, so 0x010100d1 is at valueIndex1 here but at fieldIndex2 in
     * attrsFull. Offsets for one array must not be used to index the other.
     */
    public static final int[] attrsPartial = {
        0x01010003, 0x010100d1
    };
    
    /**
     * Offset of the first attribute in the {@link #attrsPartial} array.
     * @see #attrsPartial
     */
    public static final int valueIndex0 = 0;

    /**
     * Offset of the second attribute in the {@link #attrsPartial} array.
     * @see #attrsPartial
     */
    public static final int valueIndex1 = 1;

    private Styleables() {}
  }
}
