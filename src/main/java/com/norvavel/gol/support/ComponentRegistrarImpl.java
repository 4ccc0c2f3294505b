/*
 * Exposes one shared registrar, REGISTRAR, whose getComponents builds a new two-element array of a
 * CoreComponent and an ExtraComponent on every call.
 */
package com.norvavel.gol.support;

public final class ComponentRegistrarImpl implements ComponentRegistrar {
    public static final ComponentRegistrar REGISTRAR = new ComponentRegistrarImpl();

    @Override
    public final Component[] getComponents() {
        return new Component[]{new CoreComponent(), new ExtraComponent()};
    }
}
