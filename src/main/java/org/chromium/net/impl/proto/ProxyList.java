package org.chromium.net.impl.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

public final class ProxyList extends GeneratedMessageLite<
      ProxyList, ProxyList.ProxyListBuilder> implements
    ProxyListOrBuilder {
  public static final int PROXIES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<ProxyServer> proxies_;

  private ProxyList() {
    proxies_ = emptyProtobufList();
  }
  @Override
  public List<ProxyServer> getProxiesList() {
    return proxies_;
  }
  public List<? extends ProxyServerOrBuilder>
      getProxiesOrBuilderList() {
    return proxies_;
  }
  @Override
  public int getProxiesCount() {
    return proxies_.size();
  }
  @Override
  public ProxyServer getProxies(int index) {
    return proxies_.get(index);
  }
  public ProxyServerOrBuilder getProxiesOrBuilder(
      int index) {
    return proxies_.get(index);
  }
  private void ensureProxiesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<ProxyServer> tmp = proxies_;
    if (!tmp.isModifiable()) {
      proxies_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setProxies(
      int index, ProxyServer value) {
    value.getClass();  // minimal bytecode null check
    ensureProxiesIsMutable();
    proxies_.set(index, value);
  }
  private void addProxies(ProxyServer value) {
    value.getClass();  // minimal bytecode null check
    ensureProxiesIsMutable();
    proxies_.add(value);
  }
  private void addProxies(
      int index, ProxyServer value) {
    value.getClass();  // minimal bytecode null check
    ensureProxiesIsMutable();
    proxies_.add(index, value);
  }
  private void addAllProxies(
      Iterable<? extends ProxyServer> values) {
    ensureProxiesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, proxies_);
  }
  private void clearProxies() {
    proxies_ = emptyProtobufList();
  }
  private void removeProxies(int index) {
    ensureProxiesIsMutable();
    proxies_.remove(index);
  }

  public static ProxyList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ProxyListBuilder newBuilder() {
    return (ProxyListBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ProxyListBuilder newBuilderFrom(
      ProxyList proxyList) {
    return DEFAULT_INSTANCE.createBuilder(proxyList);
  }

  public static final class ProxyListBuilder extends
      GeneratedMessageLite.Builder<
          ProxyList, ProxyListBuilder> implements
    ProxyListOrBuilder {
    // Construct using ProxyList.newBuilder()
    private ProxyListBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public java.util.List<ProxyServer> getProxiesList() {
      return java.util.Collections.unmodifiableList(
          instance.getProxiesList());
    }
    @Override
    public int getProxiesCount() {
      return instance.getProxiesCount();
    }
    @Override
    public ProxyServer getProxies(int index) {
      return instance.getProxies(index);
    }
    public ProxyListBuilder setProxies(
        int index, ProxyServer value) {
      copyOnWrite();
      instance.setProxies(index, value);
      return this;
    }
    public ProxyListBuilder setProxies(
        int index, ProxyServer.ProxyServerBuilder builderForValue) {
      copyOnWrite();
      instance.setProxies(index,
          builderForValue.build());
      return this;
    }
    public ProxyListBuilder addProxies(ProxyServer value) {
      copyOnWrite();
      instance.addProxies(value);
      return this;
    }
    public ProxyListBuilder addProxies(
        int index, ProxyServer value) {
      copyOnWrite();
      instance.addProxies(index, value);
      return this;
    }
    public ProxyListBuilder addProxies(
        ProxyServer.ProxyServerBuilder builderForValue) {
      copyOnWrite();
      instance.addProxies(builderForValue.build());
      return this;
    }
    public ProxyListBuilder addProxies(
        int index, ProxyServer.ProxyServerBuilder builderForValue) {
      copyOnWrite();
      instance.addProxies(index,
          builderForValue.build());
      return this;
    }
    public ProxyListBuilder addAllProxies(
        Iterable<? extends ProxyServer> values) {
      copyOnWrite();
      instance.addAllProxies(values);
      return this;
    }
    public ProxyListBuilder clearProxies() {
      copyOnWrite();
      instance.clearProxies();
      return this;
    }
    public ProxyListBuilder removeProxies(int index) {
      copyOnWrite();
      instance.removeProxies(index);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ProxyList();
      }
      case NEW_BUILDER: {
        return new ProxyListBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "proxies_",
          ProxyServer.class,
        };
        String info =
            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ProxyList> parser = PARSER;
        if (parser == null) {
          synchronized (ProxyList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ProxyList>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final ProxyList DEFAULT_INSTANCE;
  static {
    ProxyList instance = new ProxyList();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ProxyList.class, instance);
    DEFAULT_INSTANCE = instance;
  }
  public static ProxyList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ProxyList> PARSER;
  public static com.google.protobuf.Parser<ProxyList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
