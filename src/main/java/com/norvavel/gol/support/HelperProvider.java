/*
 * Provider that hands out a new Helper on each get, reached through one shared singleton.
 */
package com.norvavel.gol.support;

public final class HelperProvider implements InstanceProvider {

  public static final HelperProvider INSTANCE = new HelperProvider();

  public static HelperProvider getInstance() {
    return INSTANCE;
  }

  public static Helper provideHelper() {
    Helper helper = new Helper();
    // The value comes straight from new, so this check passes.
    ProvisionChecks.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }

  @Override
  public final Object get() {
    return provideHelper();
  }

}
