package org.chromium.net.impl.proto;

/**
 * Shared by ProxyServer and its builder. getScheme returns DIRECT when scheme is unset or unknown,
 * so use hasScheme to tell that from an explicit DIRECT.
 */
public interface ProxyServerOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>optional .Scheme scheme = 1;</code>
   * @return Whether the scheme field is set.
   */
  boolean hasScheme();
  /**
   * <code>optional .Scheme scheme = 1;</code>
   * @return The scheme.
   */
  Scheme getScheme();

  /**
   * <code>optional string host = 2;</code>
   * @return Whether the host field is set.
   */
  boolean hasHost();
  /**
   * <code>optional string host = 2;</code>
   * @return The host.
   */
  String getHost();
  /**
   * <code>optional string host = 2;</code>
   * @return The bytes for host.
   */
  com.google.protobuf.ByteString
      getHostBytes();

  /**
   * <code>optional int32 port = 3;</code>
   * @return Whether the port field is set.
   */
  boolean hasPort();
  /**
   * <code>optional int32 port = 3;</code>
   * @return The port.
   */
  int getPort();
}
