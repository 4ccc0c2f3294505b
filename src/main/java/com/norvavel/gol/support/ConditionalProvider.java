/*
 * Returns one of two injected values depending on a boolean provider: the settings value when
 * enabled, otherwise the creator. All three providers are queried on every get. The chosen value
 * is null-checked and cast to AdLoader2 before it is returned.
 */
package com.norvavel.gol.support;

public final class ConditionalProvider implements Provider {
    public final Provider3<Boolean> enabledProvider;
    public final Provider3<Settings2> settingsProvider;
    public final Provider3<Creator<AdContainer, Context2, Result>> creatorProvider;

    public ConditionalProvider(Provider3<Boolean> enabledProvider, Provider3<Settings2> settingsProvider, Provider3<Creator<AdContainer, Context2, Result>> creatorProvider) {
        this.enabledProvider = enabledProvider;
        this.settingsProvider = settingsProvider;
        this.creatorProvider = creatorProvider;
    }

    @Override
    public final Object get() {
        boolean enabled = enabledProvider.get().booleanValue();
        // 两个提供者都会被取值
        Object result = settingsProvider.get();
        Creator<AdContainer, Context2, Result> creator = creatorProvider.get();
        // With enabled true the settings value stays in result; with false the creator replaces
        // it.
        if (!enabled) {
            result = creator;
        }
        // If the chosen provider yields null, this throws with the message instead of returning.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (AdLoader2) result;
    }
}
