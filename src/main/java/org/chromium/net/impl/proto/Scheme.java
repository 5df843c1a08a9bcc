/*
 * Maps three proxy scheme constants to the fixed numbers 0, 1 and 2, and back again. forNumber is
 * the one lookup that valueOf, the value map and the verifier all call, so each of them treats a
 * number outside 0 to 2 the same way.
 */
package org.chromium.net.impl.proto;

import com.google.protobuf.Internal;

public enum Scheme
    implements Internal.EnumLite {
  DIRECT(0),
  HTTP(1),
  HTTPS(2),
  ;

  /**
   * <code>DIRECT = 0;</code>
   */
  public static final int DIRECT_VALUE = 0;
  /**
   * <code>HTTP = 1;</code>
   */
  public static final int HTTP_VALUE = 1;
  /**
   * <code>HTTPS = 2;</code>
   */
  public static final int HTTPS_VALUE = 2;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static Scheme valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not an exception, for any number other than 0, 1 or 2; ProxyServer.getScheme
   * turns that null into DIRECT, so a stored 5 reads back as DIRECT.
   */
  public static Scheme forNumber(int value) {
    switch (value) {
      case 0: return DIRECT;
      case 1: return HTTP;
      case 2: return HTTPS;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Scheme>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup handed out by internalGetValueMap; it keeps no table of its own and calls forNumber on
   * each query.
   */
  private static final Internal.EnumLiteMap<
      Scheme> internalValueMap =
        new Internal.EnumLiteMap<Scheme>() {
          @Override
          public Scheme findValueByNumber(int number) {
            return Scheme.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return SchemeVerifier.INSTANCE;
  }

  /**
   * Stateless range check whose shared instance goes into the ProxyServer message info for the
   * scheme field; a number is in range exactly when forNumber maps it, so 2 passes and 3 fails.
   */
  private static final class SchemeVerifier implements
        Internal.EnumVerifier { 
    static final Internal.EnumVerifier           
        INSTANCE = new SchemeVerifier();
    @Override
    public boolean isInRange(int number) {
      return Scheme.forNumber(number) != null;
    }
  };

  /**
   * Number fixed at construction and returned by getNumber; it equals the matching *_VALUE
   * constant.
   */
  private final int value;

  private Scheme(int value) {
    this.value = value;
  }
}
