/*
 * A Task that passes an ItemModel's item list, captured by reference at construction, to a
 * ListSink on its first run; after that, the submitted flag makes run do nothing.
 */
package com.norvavel.gol.support;

import java.util.List;

public final class OnceListSubmitter implements Task {
    public final ListSink sink;
    public final List<String> items;
    public boolean submitted;

    public OnceListSubmitter(ItemModel engine, ListSink sink) {
        items = engine.items;
        this.sink = sink;
    }

    @Override
    public final void run() {
        if (!submitted) {
            sink.submit(items);
            submitted = true;
        }
    }
}
