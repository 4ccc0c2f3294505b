/*
 * Reads a String from its ProviderSource on every get() call and passes it through
 * Preconditions.checkNotNull before returning it; of() only wraps the constructor.
 */
package com.norvavel.gol.support;

public final class StringProvider implements Provider {
    public final ProviderSource source;

    public StringProvider(ProviderSource source) {
        this.source = source;
    }

    public static StringProvider of(ProviderSource source) {
        return new StringProvider(source);
    }

    public static String provideString(ProviderSource source) {
        String value = source.getValue();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    @Override
    public final Object get() {
        return provideString(source);
    }
}
