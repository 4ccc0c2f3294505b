/*
 * On each eGa event, passes the left and top of the event's rect f, together with false, to the VT
 * obtained from viewUnit.a(); right and bottom are ignored.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;

import com.norvavel.gol.support.VT;
import com.norvavel.gol.support.eGa;
import com.norvavel.gol.support.fGa;
import com.norvavel.gol.support.lT;

public final class RectUpdater implements fGa {
    public final lT viewUnit;

    @Override
    public final void a(eGa event) {
        VT unit = this.viewUnit.a();
        Rect r = event.f;
        unit.a(r.left, r.top, false);
    }

    public RectUpdater(lT viewUnit) {
        super();
        this.viewUnit = viewUnit;
    }
}
