/*
 * Provides the item model by asking a ProviderSource on every get. The static provideItemModel
 * does the same work without a factory instance and rejects a null model through NullChecks.
 */
package com.norvavel.gol.support;

public final class ItemModelFactory implements InstanceFactory {
  public final ProviderSource component;

  public ItemModelFactory(ProviderSource component) {
    this.component = component;
  }

  public static ItemModelFactory of(ProviderSource component) {
    return new ItemModelFactory(component);
  }

  public static ItemModel provideItemModel(ProviderSource component) {
    ItemModel itemModel = component.getItemModel();
    NullChecks.checkNotNull(itemModel, "Cannot return null from a non-@Nullable @Provides method");
    return itemModel;
  }

  @Override
  public final Object get() {
    return provideItemModel(component);
  }
}
