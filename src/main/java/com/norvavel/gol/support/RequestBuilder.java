/*
 * A builder whose with* setters return the builder for chaining, and whose build produces
 * ComponentBindings.
 */
package com.norvavel.gol.support;

public interface RequestBuilder {
    ComponentBindings build();
    
    RequestBuilder withConfig(NetworkModule glideContext);

    RequestBuilder withStyle(AdRequestConfig options);

    RequestBuilder withListener(AdModule requestListener);
}
