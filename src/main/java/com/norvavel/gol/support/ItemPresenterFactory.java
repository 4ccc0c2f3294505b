/*
 * Builds a new ItemPresenter on each get() call from the current values of its two providers. The
 * OnceDispatcher from workoutProvider is passed first and the ItemModel from infoProvider second;
 * create is a static shortcut for the constructor.
 */
package com.norvavel.gol.support;

public final class ItemPresenterFactory implements BindingFactory {
  public final Provider3<OnceDispatcher> workoutProvider;
  public final Provider3<ItemModel> infoProvider;

  public ItemPresenterFactory(Provider3<OnceDispatcher> workout, Provider3<ItemModel> info) {
    this.workoutProvider = workout;
    this.infoProvider = info;
  }

  public static ItemPresenterFactory create(Provider3<OnceDispatcher> workout,
      Provider3<ItemModel> info) {
    return new ItemPresenterFactory(workout, info);
  }

  @Override
  final public Object get() {
    return new ItemPresenter(
        workoutProvider.get(),
        infoProvider.get());
  }
}
