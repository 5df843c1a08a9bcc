package org.chromium.net.impl.proto;

/**
 * Read view shared by ProxyList and its builder; the builder's list is unmodifiable.
 */
public interface ProxyListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .ProxyServer proxies = 1;</code>
   */
  java.util.List<ProxyServer>
      getProxiesList();
  /**
   * <code>repeated .ProxyServer proxies = 1;</code>
   */
  ProxyServer getProxies(int index);
  /**
   * <code>repeated .ProxyServer proxies = 1;</code>
   */
  int getProxiesCount();
}
