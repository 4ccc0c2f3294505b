/*
 * Factory whose get() takes one ItemModel and then one JSONObject from its two providers and
 * combines them into a new ItemWithJson on each call.
 */
package com.norvavel.gol.support;

import org.json.JSONObject;

public final class ItemWithJsonFactory implements ObjectFactory {
    public final Provider3<ItemModel> xoaProvider;
    public final Provider3<JSONObject> jsonProvider;

    public ItemWithJsonFactory(Provider3<ItemModel> xoaProvider, Provider3<JSONObject> jsonProvider) {
        this.xoaProvider = xoaProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        return new ItemWithJson(this.xoaProvider.get(), this.jsonProvider.get());
    }
}
