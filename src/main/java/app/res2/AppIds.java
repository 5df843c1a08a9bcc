/*
 * Holds int constants sorted by kind into nested final classes: strings, dimensions, layouts, ids,
 * plurals, booleans, menus, integers, fractions and styleable arrays. None of these classes can be
 * instantiated from outside, so every value is reached statically, as AppIds.Dimens.dimenA.
 * Styleables pairs each int array with offset constants, and a value is read by indexing that
 * array with its offset, so each offset must match the position of its entry. Within each holder
 * other than Styleables the values rise in declaration order, but most holders have gaps between
 * neighbours.
 */
package app.res2;

/**
 * Resource ids.
 */
public final class AppIds {
  /**
   * Private, so the outer class only serves as a namespace; each nested holder repeats the same
   * pattern.
   */
  private AppIds() {}

  /**
   * Each field is a static final int with a constant initializer, so javac copies the value into
   * every class that reads it; changing a value here needs those readers recompiled as well.
   */
  public static final class Strings {
    public static final int stringA = 0x7f06004b;

    public static final int stringB = 0x7f06004c;

    /**
     * The jump from stringB to stringC shows that neighbouring names need not hold neighbouring
     * values, so no id should be derived by adding to another.
     */
    public static final int stringC = 0x7f060393;

    public static final int stringD = 0x7f060394;

    public static final int stringE = 0x7f0603c4;

    public static final int stringF = 0x7f0603dc;

    private Strings() {}
  }

  /**
   * Twenty-eight constants whose values grow with the name order, with breaks after dimenG, dimenJ
   * and dimenM; dimenN through dimenCapB form one consecutive run of fifteen values.
   */
  public static final class Dimens {
    public static final int dimenA = 0x7f070078;

    public static final int dimenB = 0x7f070079;

    public static final int dimenC = 0x7f07007a;

    public static final int dimenD = 0x7f07007b;

    public static final int dimenE = 0x7f07007c;

    public static final int dimenF = 0x7f07007d;

    public static final int dimenG = 0x7f07007e;

    public static final int dimenH = 0x7f0700d1;

    public static final int dimenI = 0x7f0700d2;

    public static final int dimenJ = 0x7f0700d3;

    public static final int dimenK = 0x7f0700f1;

    public static final int dimenL = 0x7f0700f2;

    public static final int dimenM = 0x7f0700f3;

    public static final int dimenN = 0x7f0703ab;

    public static final int dimenO = 0x7f0703ac;

    public static final int dimenP = 0x7f0703ad;

    public static final int dimenQ = 0x7f0703ae;

    public static final int dimenR = 0x7f0703af;

    public static final int dimenS = 0x7f0703b0;

    public static final int dimenT = 0x7f0703b1;

    public static final int dimenU = 0x7f0703b2;

    public static final int dimenV = 0x7f0703b3;

    public static final int dimenW = 0x7f0703b4;

    public static final int dimenX = 0x7f0703b5;

    public static final int dimenY = 0x7f0703b6;

    public static final int dimenZ = 0x7f0703b7;

    public static final int dimenCapA = 0x7f0703b8;

    public static final int dimenCapB = 0x7f0703b9;

    private Dimens() {}
  }

  /**
   * Twenty-two constants in ascending order; even the close group from layoutH to layoutP skips a
   * value between layoutI and layoutJ and again between layoutM and layoutN.
   */
  public static final class Layouts {
    public static final int layoutA = 0x7f040038;

    public static final int layoutB = 0x7f040286;

    public static final int layoutC = 0x7f040287;

    public static final int layoutD = 0x7f040288;

    public static final int layoutE = 0x7f040289;

    public static final int layoutF = 0x7f04028a;

    public static final int layoutG = 0x7f0402ae;

    public static final int layoutH = 0x7f0402b0;

    public static final int layoutI = 0x7f0402b1;

    public static final int layoutJ = 0x7f0402b3;

    public static final int layoutK = 0x7f0402b4;

    public static final int layoutL = 0x7f0402b5;

    public static final int layoutM = 0x7f0402b6;

    public static final int layoutN = 0x7f0402b8;

    public static final int layoutO = 0x7f0402b9;

    public static final int layoutP = 0x7f0402ba;

    public static final int layoutQ = 0x7f040333;

    public static final int layoutR = 0x7f04049f;

    public static final int layoutS = 0x7f0404a5;

    public static final int layoutT = 0x7f0404e5;

    public static final int layoutU = 0x7f0404f0;

    public static final int layoutV = 0x7f0405ce;

    private Layouts() {}
  }

  /**
   * Sixty-eight constants. idA through idCapG are 33 consecutive values, 0x7f0a001c to 0x7f0a003c,
   * so only within that run does adding one to an id give the next name's id.
   */
  public static final class Ids {
    public static final int idA = 0x7f0a001c;

    public static final int idB = 0x7f0a001d;

    public static final int idC = 0x7f0a001e;

    public static final int idD = 0x7f0a001f;

    public static final int idE = 0x7f0a0020;

    public static final int idF = 0x7f0a0021;

    public static final int idG = 0x7f0a0022;

    public static final int idH = 0x7f0a0023;

    public static final int idI = 0x7f0a0024;

    public static final int idJ = 0x7f0a0025;

    public static final int idK = 0x7f0a0026;

    public static final int idL = 0x7f0a0027;

    public static final int idM = 0x7f0a0028;

    public static final int idN = 0x7f0a0029;

    public static final int idO = 0x7f0a002a;

    public static final int idP = 0x7f0a002b;

    public static final int idQ = 0x7f0a002c;

    public static final int idR = 0x7f0a002d;

    public static final int idS = 0x7f0a002e;

    public static final int idT = 0x7f0a002f;

    public static final int idU = 0x7f0a0030;

    public static final int idV = 0x7f0a0031;

    public static final int idW = 0x7f0a0032;

    public static final int idX = 0x7f0a0033;

    public static final int idY = 0x7f0a0034;

    public static final int idZ = 0x7f0a0035;

    public static final int idCapA = 0x7f0a0036;

    public static final int idCapB = 0x7f0a0037;

    public static final int idCapC = 0x7f0a0038;

    public static final int idCapD = 0x7f0a0039;

    public static final int idCapE = 0x7f0a003a;

    public static final int idCapF = 0x7f0a003b;

    public static final int idCapG = 0x7f0a003c;

    /**
     * The consecutive run ends here: idCapG is 0x7f0a003c and idCapH is 0x7f0a0048, so idCapG + 1
     * is not idCapH.
     */
    public static final int idCapH = 0x7f0a0048;

    public static final int idCapI = 0x7f0a004a;

    public static final int idCapJ = 0x7f0a004b;

    public static final int idCapK = 0x7f0a0051;

    public static final int idCapL = 0x7f0a0052;

    public static final int idCapM = 0x7f0a007d;

    public static final int idCapN = 0x7f0a008d;

    public static final int idCapO = 0x7f0a00ec;

    public static final int idCapP = 0x7f0a0136;

    public static final int idCapQ = 0x7f0a01a2;

    public static final int idCapR = 0x7f0a01d4;

    public static final int idCapS = 0x7f0a01d7;

    public static final int idCapT = 0x7f0a021b;

    public static final int idCapU = 0x7f0a0221;

    public static final int idCapV = 0x7f0a0251;

    public static final int idCapW = 0x7f0a026f;

    public static final int idCapX = 0x7f0a0270;

    public static final int idCapY = 0x7f0a031e;

    public static final int idCapZ = 0x7f0a0320;

    public static final int idA0 = 0x7f0a0321;

    public static final int idB0 = 0x7f0a0322;

    public static final int idC0 = 0x7f0a03ba;

    public static final int idD0 = 0x7f0a03bb;

    public static final int idE0 = 0x7f0a043d;

    public static final int idF0 = 0x7f0a043e;

    public static final int idG0 = 0x7f0a043f;

    public static final int idH0 = 0x7f0a0440;

    public static final int idI0 = 0x7f0a0445;

    public static final int idJ0 = 0x7f0a0448;

    public static final int idK0 = 0x7f0a0449;

    public static final int idL0 = 0x7f0a044a;

    public static final int idM0 = 0x7f0a044d;

    public static final int idN0 = 0x7f0a044f;

    public static final int idO0 = 0x7f0a04db;

    public static final int idP0 = 0x7f0a04dd;

    private Ids() {}
  }

  /**
   * Seven constants in ascending order with gaps; for example pluralB to pluralC skips one value.
   */
  public static final class Plurals {
    public static final int pluralA = 0x7f140202;

    public static final int pluralB = 0x7f140203;

    public static final int pluralC = 0x7f140205;

    public static final int pluralD = 0x7f140208;

    public static final int pluralE = 0x7f14020a;

    public static final int pluralF = 0x7f140378;

    public static final int pluralG = 0x7f140379;

    private Plurals() {}
  }

  /**
   * Seven ascending constants; boolB and boolC, boolD and boolE, boolF and boolG are adjacent
   * pairs, while boolA stands apart.
   */
  public static final class Booleans {
    public static final int boolA = 0x7f0d0056;

    public static final int boolB = 0x7f0d00fb;

    public static final int boolC = 0x7f0d00fc;

    public static final int boolD = 0x7f0d0105;

    public static final int boolE = 0x7f0d0106;

    public static final int boolF = 0x7f0d010a;

    public static final int boolG = 0x7f0d010b;

    private Booleans() {}
  }

  /**
   * Twelve constants; menuA to menuH are consecutive, the value after menuH is skipped, and menuI
   * to menuL are consecutive again.
   */
  public static final class Menus {
    public static final int menuA = 0x7f080295;

    public static final int menuB = 0x7f080296;

    public static final int menuC = 0x7f080297;

    public static final int menuD = 0x7f080298;

    public static final int menuE = 0x7f080299;

    public static final int menuF = 0x7f08029a;

    public static final int menuG = 0x7f08029b;

    public static final int menuH = 0x7f08029c;

    public static final int menuI = 0x7f08029e;

    public static final int menuJ = 0x7f08029f;

    public static final int menuK = 0x7f0802a0;

    public static final int menuL = 0x7f0802a1;

    private Menus() {}
  }

  /**
   * A holder with a single constant, built like the rest with a private constructor.
   */
  public static final class Integers {
    public static final int integerA = 0x7f0b0045;

    private Integers() {}
  }

  public static final class Fractions {
    public static final int fractionA = 0x7f130e1d;

    private Fractions() {}
  }

  /**
   * Each int array here is public static final, which fixes only the reference: its elements can
   * still be assigned, and every reader shares the same array. Entries in each array are in
   * ascending order and the offsets follow that order, so inserting a value in the middle shifts
   * the offsets of all later entries.
   */
  public static final class Styleables {
    public static final int[] attrsA = {
        0x010101a5, 0x0101031f, 0x01010647, 0x7f040038, 0x7f040329
    };
    
    /**
     * Offsets into the {@link #attrsA} array.
     * @see #attrsA
     */
    public static final int styleA = 0;

    /**
     * Offsets styleA to styleE run 0 to 4, one per entry of the five-element attrsA; styleB = 1
     * therefore selects 0x0101031f.
     */
    public static final int styleB = 1;

    public static final int styleC = 2;

    public static final int styleD = 3;

    /**
     * The last valid offset; reading attrsA[5] would throw ArrayIndexOutOfBoundsException.
     */
    public static final int styleE = 4;

    /**
     * Eight entries, matched by styleH to styleO at offsets 0 to 7.
     */
    public static final int[] attrsG = {
        0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
        0x7f0402b7
    };
    
    /**
     * Offsets into the {@link #attrsG} array.
     * @see #attrsG
     */
    public static final int styleH = 0;

    public static final int styleI = 1;

    public static final int styleJ = 2;

    public static final int styleK = 3;

    public static final int styleL = 4;

    public static final int styleM = 5;

    public static final int styleN = 6;

    public static final int styleO = 7;

    /**
     * Two entries, matched by styleP and styleQ; its first entry 0x010101a5 is also the first
     * entry of attrsA, so the same value sits at offset 0 in both arrays.
     */
    public static final int[] attrsN = {
        0x010101a5, 0x01010514
    };
    
    /**
     * Offsets into the {@link #attrsN} array.
     * @see #attrsN
     */
    public static final int styleP = 0;

    public static final int styleQ = 1;

    /**
     * Ten entries, matched by styleR to styleA0 at offsets 0 to 9.
     */
    public static final int[] attrsP = {
        0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0402ae, 0x7f0402b8,
        0x7f0402b9, 0x7f0402ba, 0x7f0405ce
    };
    
    /**
     * Offsets into the {@link #attrsP} array.
     * @see #attrsP
     */
    public static final int styleR = 0;

    public static final int styleS = 1;

    public static final int styleT = 2;

    public static final int styleU = 3;

    public static final int styleV = 4;

    public static final int styleW = 5;

    public static final int styleX = 6;

    public static final int styleY = 7;

    public static final int styleZ = 8;

    /**
     * Selects the last entry, 0x7f0405ce; the names after styleZ continue as styleA0 while the
     * offsets keep counting up.
     */
    public static final int styleA0 = 9;

    /**
     * Twelve entries, matched by platformAttrsIndex0 to platformAttrsIndex11; each name's number
     * equals its offset, so platformAttrsIndex7 reads the eighth entry, 0x0101020b.
     */
    public static final int[] platformAttrs = {
        0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
        0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    /**
     * Offsets into the {@link #platformAttrs} array.
     * @see #platformAttrs
     */
    public static final int platformAttrsIndex0 = 0;

    public static final int platformAttrsIndex1 = 1;

    public static final int platformAttrsIndex2 = 2;

    public static final int platformAttrsIndex3 = 3;

    public static final int platformAttrsIndex4 = 4;

    public static final int platformAttrsIndex5 = 5;

    public static final int platformAttrsIndex6 = 6;

    public static final int platformAttrsIndex7 = 7;

    public static final int platformAttrsIndex8 = 8;

    public static final int platformAttrsIndex9 = 9;

    public static final int platformAttrsIndex10 = 10;

    public static final int platformAttrsIndex11 = 11;

    /**
     * Twelve entries, matched by styleCapA to styleCapL at offsets 0 to 11; styleCapD = 3 selects
     * 0x7f040286.
     */
    public static final int[] attrsQ = {
        0x010100c4, 0x010100eb, 0x010100f1, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289,
        0x7f04028a, 0x7f040333, 0x7f0404a5, 0x7f0404e5, 0x7f0404f0
    };
    
    /**
     * Offsets into the {@link #attrsQ} array.
     * @see #attrsQ
     */
    public static final int styleCapA = 0;

    public static final int styleCapB = 1;

    public static final int styleCapC = 2;

    public static final int styleCapD = 3;

    public static final int styleCapE = 4;

    public static final int styleCapF = 5;

    public static final int styleCapG = 6;

    public static final int styleCapH = 7;

    public static final int styleCapI = 8;

    public static final int styleCapJ = 9;

    public static final int styleCapK = 10;

    /**
     * The last offset, since attrsQ has length 12.
     */
    public static final int styleCapL = 11;

    private Styleables() {}
  }
}
