package com.norvavel.gol.support;

import java.net.InetAddress;
import java.util.List;

/**
 * Resolves host names to addresses.
 */
public interface HostResolver {
  /**
   * Returns the addresses of the requested host.
   */
  List<InetAddress> lookup(String host);

  /**
   * Shared default instance; fields in an interface are public, static and final.
   */
  HostResolver DEFAULT = new DefaultHostResolver();
}
