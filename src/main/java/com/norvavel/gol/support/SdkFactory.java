/*
 * Shared stateless factory that asks the resolver for a ConfigKey, a Context and a ResourceKey and
 * hands them to SdkBuilder.build.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class SdkFactory implements InstanceFactory {
  public static final InstanceFactory INSTANCE = new SdkFactory();

  @Override
  public Object create(Resolver resolver) {
    return SdkBuilder.build(resolver.get(ConfigKey.class), resolver.get(Context.class),
        resolver.get(ResourceKey.class));
  }
}
