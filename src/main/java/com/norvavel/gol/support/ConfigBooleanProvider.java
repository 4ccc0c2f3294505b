/*
 * Supplies a boolean config flag chosen by whether the InfoModel from stateProvider currently has
 * info: one preference key when getInfo is non-null, the other when it is null. Both the model and
 * the preference are read again on every get, so nothing is cached.
 */
package com.norvavel.gol.support;

public final class ConfigBooleanProvider implements Provider {
    public final Provider3<InfoModel> stateProvider;

    private static boolean readFlag(Provider3<InfoModel> stateProvider) {
        if (stateProvider.get().getInfo() != null) {
            return PreferenceReader.getInstance().get(AdConfigKeys.FLAG_WITH_INFO).booleanValue();
        } else {
            return PreferenceReader.getInstance().get(AdConfigKeys.FLAG_WITHOUT_INFO).booleanValue();
        }
    }

    public ConfigBooleanProvider(
            Provider3<InfoModel> stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        return readFlag(stateProvider);
    }
}
