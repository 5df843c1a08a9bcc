/*
 * Declares the read-only view shared by a protobuf-lite message and its builder, so code can read
 * fields from either one. The has methods report whether an optional field is set, and the get
 * methods return a field's value.
 */
package org.chromium.net.impl.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetRequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasBody();
    /**
     * The Bytes accessors return a field's raw ByteString rather than a decoded String.
     */
    ByteString getHeadersBytes();
    ByteString getBodyBytes();
    int getPriority();
    String getMethod();
    boolean hasPriority();
    boolean hasPayload();
    boolean hasDeadline();
    boolean hasHeaders();
    boolean hasMethod();
    String getUrl();
    boolean hasTimeout();
    String getReferrer();
    boolean hasReferrer();
    boolean hasCacheKey();
    boolean hasEndTimeMillis();
    boolean hasUserAgent();
    /**
     * An unset scalar field reads as its default, so check hasStartTimeMillis to tell an unset
     * field from a zero.
     */
    long getStartTimeMillis();
    String getUserAgent();
    long getEndTimeMillis();
    int getRetryCount();
    boolean hasStartTimeMillis();
    boolean hasProtocol();
    boolean hasAltSvc();
    boolean hasResponseCode();
    ByteString getPayloadBytes();
    ByteString getCacheKeyBytes();
    boolean hasBytesReceived();
    ProxyList getTimingInfo();
    boolean hasTimingInfo();
    boolean hasDeadlineMillis();
    boolean hasUrl();
    boolean hasFlags();
    boolean hasRetryCount();
}
