/*
 * Member injector that writes its single ConfigHolder into the config field of each target it
 * injects, so every target shares that one instance.
 */
package com.norvavel.gol.support;

public final class ConfigInjector  implements MemberInjector {
  public final ConfigHolder config;

  public ConfigInjector(ConfigHolder config) {
    this.config = config;
  }

  @Override public final void inject(InjectTarget target) {
    target.config = config;
  }
}
