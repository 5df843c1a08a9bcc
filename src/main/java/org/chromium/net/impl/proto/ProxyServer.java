package org.chromium.net.impl.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class ProxyServer extends GeneratedMessageLite<ProxyServer, ProxyServer.ProxyServerBuilder>
    implements ProxyServerOrBuilder {
  private int bitField0_;
  public static final int SCHEME_FIELD_NUMBER = 1;
  private int scheme_;
  public static final int HOST_FIELD_NUMBER = 2;
  private String host_;
  public static final int PORT_FIELD_NUMBER = 3;
  private int port_;

  private ProxyServer() {
    host_ = "";
  }
  @Override
  public boolean hasScheme() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public Scheme getScheme() {
    Scheme result = Scheme.forNumber(scheme_);
    return result == null ? Scheme.DIRECT : result;
  }
  private void setScheme(Scheme value) {
    scheme_ = value.getNumber();
    bitField0_ |= 0x00000001;
  }
  private void clearScheme() {
    bitField0_ = (bitField0_ & ~0x00000001);
    scheme_ = 0;
  }

  @Override
  public boolean hasHost() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public String getHost() {
    return host_;
  }
  @Override
  public ByteString
      getHostBytes() {
    return ByteString.copyFromUtf8(host_);
  }
  private void setHost(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    host_ = value;
  }
  private void clearHost() {
    bitField0_ = (bitField0_ & ~0x00000002);
    host_ = getDefaultInstance().getHost();
  }
  private void setHostBytes(
      com.google.protobuf.ByteString value) {
    host_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  @Override
  public boolean hasPort() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public int getPort() {
    return port_;
  }
  private void setPort(int value) {
    bitField0_ |= 0x00000004;
    port_ = value;
  }
  private void clearPort() {
    bitField0_ = (bitField0_ & ~0x00000004);
    port_ = 0;
  }

  public static ProxyServer parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyServer parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyServer parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyServer parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyServer parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProxyServer parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProxyServer parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyServer parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyServer parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyServer parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyServer parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ProxyServer parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ProxyServerBuilder newBuilder() {
    return (ProxyServerBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ProxyServerBuilder newBuilderFrom(ProxyServer proxyServer) {
    return DEFAULT_INSTANCE.createBuilder(proxyServer);
  }

  public static final class ProxyServerBuilder extends
      GeneratedMessageLite.Builder<
          ProxyServer, ProxyServerBuilder>
      implements
      ProxyServerOrBuilder {
    // Construct using ProxyServer.newBuilder()
    private ProxyServerBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasScheme() {
      return instance.hasScheme();
    }
    @Override
    public Scheme getScheme() {
      return instance.getScheme();
    }
    public ProxyServerBuilder setScheme(Scheme value) {
      copyOnWrite();
      instance.setScheme(value);
      return this;
    }
    public ProxyServerBuilder clearScheme() {
      copyOnWrite();
      instance.clearScheme();
      return this;
    }

    @Override
    public boolean hasHost() {
      return instance.hasHost();
    }
    @Override
    public String getHost() {
      return instance.getHost();
    }
    @Override
    public ByteString
        getHostBytes() {
      return instance.getHostBytes();
    }
    public ProxyServerBuilder setHost(
        String value) {
      copyOnWrite();
      instance.setHost(value);
      return this;
    }
    public ProxyServerBuilder clearHost() {
      copyOnWrite();
      instance.clearHost();
      return this;
    }
    public ProxyServerBuilder setHostBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setHostBytes(value);
      return this;
    }

    @Override
    public boolean hasPort() {
      return instance.hasPort();
    }
    @Override
    public int getPort() {
      return instance.getPort();
    }
    public ProxyServerBuilder setPort(int value) {
      copyOnWrite();
      instance.setPort(value);
      return this;
    }
    public ProxyServerBuilder clearPort() {
      copyOnWrite();
      instance.clearPort();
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
        return new ProxyServer();
      }
      case NEW_BUILDER: {
        return new ProxyServerBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "bitField0_",
            "scheme_",
            Scheme.internalGetVerifier(),
            "host_",
            "port_",
        };
        String info =
            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u1008" +
            "\u0001\u0003\u1004\u0002";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ProxyServer> parser = PARSER;
        if (parser == null) {
          synchronized (ProxyServer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ProxyServer>(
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

  private static final ProxyServer DEFAULT_INSTANCE;
  static {
    ProxyServer instance = new ProxyServer();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ProxyServer.class, instance);
    DEFAULT_INSTANCE = instance;
  }
  public static ProxyServer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ProxyServer> PARSER;
  public static com.google.protobuf.Parser<ProxyServer> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
