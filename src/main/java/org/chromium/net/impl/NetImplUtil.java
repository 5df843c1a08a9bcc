/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package org.chromium.net.impl;

public final class NetImplUtil {
}
