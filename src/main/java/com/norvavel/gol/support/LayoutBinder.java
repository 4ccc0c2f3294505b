/*
 * Binds a Layout model, which supplies row and column counts, padding, a header request and a row
 * factory, into an HttpResponse.
 */
package com.norvavel.gol.support;

public interface LayoutBinder {

    HttpResponse bind(Layout model);

    interface Layout {
        int getRowCount();

        int getColumnCount();

        int getPadding();

        HttpResponse createRow(HttpRequest url);

        HttpRequest getHeader();
    }
}
