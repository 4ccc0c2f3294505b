/*
 * Supplies an InfoModel on each get() by asking the wrapped AdRequestConfig for its ad request and
 * passing the result through Preconditions.checkNotNull before returning it; each call asks the
 * config again.
 */
package com.norvavel.gol.support;

public final class InfoModelFactory implements Provider {
    public final AdRequestConfig provider;

    public InfoModelFactory(AdRequestConfig adRequestConfig) {
        this.provider = adRequestConfig;
    }

    public static InfoModelFactory create(AdRequestConfig adRequestConfig) {
        return new InfoModelFactory(adRequestConfig);
    }

    public static InfoModel provideInfoModel(AdRequestConfig provider) {
        InfoModel info = provider.getAdRequest();
        Preconditions.checkNotNull(info, "Cannot return null from a non-@Nullable @Provides method");
        return (InfoModel) info;
    }

    @Override
    public final Object get() {
        return InfoModelFactory.provideInfoModel(this.provider);
    }
}
