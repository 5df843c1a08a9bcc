/*
 * Declares an empty final class with no members or behavior.
 */
package org.chromium.net.impl.proto;

public final class ProtoHelper {}
