/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package org.chromium.net.impl.proto;

public final class ProxyListUtil {
}
