package org.chromium.net.impl.proto;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Utility class to aid in working with a protocol buffer registry.
 */
public final class ProtoRegistry {
  /**
   * No extensions are defined here, so the registry is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  private ProtoRegistry() {
  }
}
