package com.norvavel.gol.support;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves host names to addresses.
 */
public interface HostResolver {
  /**
   * Returns the addresses of the requested host.
   */
  List<InetAddress> lookup(String host) throws UnknownHostException;

  /**
   * Shared default instance; fields in an interface are public, static and final.
   */
  HostResolver DEFAULT = Dns.SYSTEM::lookup;
}
