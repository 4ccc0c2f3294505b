/*
 * Wires one lT, here called t, to the collaborators given to the constructor. bindAdView hands
 * t.a() suppliers that call adSource, registry and signalSource, then installs touch and click
 * listeners that call gate.a() and the optional listener. It registers t with timer when
 * DIa.e().a(tE.lc) is true, and also with impressionManager and reporter, and gives config a task
 * that destroys t. loadWithTag issues a tagged request through t and returns the AQ attached to
 * it, and the two static getters expose loader and signalSource.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.AQ;
import com.norvavel.gol.support.CY;
import com.norvavel.gol.support.DIa;
import com.norvavel.gol.support.GZ;
import com.norvavel.gol.support.KZ;
import com.norvavel.gol.support.SY;
import com.norvavel.gol.support.Wea;
import com.norvavel.gol.support.Wy;
import com.norvavel.gol.support.ZY;
import com.norvavel.gol.support.Zea;
import com.norvavel.gol.support._V;
import com.norvavel.gol.support._ea;
import com.norvavel.gol.support.ata;
import com.norvavel.gol.support.gN;
import com.norvavel.gol.support.kra;
import com.norvavel.gol.support.lT;
import com.norvavel.gol.support.mZ;
import com.norvavel.gol.support.pZ;
import com.norvavel.gol.support.qQ;
import com.norvavel.gol.support.tE;
import com.norvavel.gol.support.vaa;

import java.util.concurrent.Executor;

public final class AdViewBinder {
    public final CY adSource;
    public final ZY signalSource;
    public final mZ eventStore;
    public final pZ lifecycle;
    public final KZ registry;
    public final Executor executor;
    public final vaa impressionManager;
    public final _V reporter;
    public final Wy gate;
    public final SY config;
    public final gN listener;
    public final ata timer;
    public final GZ loader;

    /**
     * Stores all thirteen references as given with no null checks; of these, only listener is
     * tested for null where it is used.
     */
    public AdViewBinder(CY adSource,
                        ZY signalSource,
                        mZ eventStore,
                        pZ lifecycle,
                        KZ registry,
                        Executor executor,
                        vaa impressionManager,
                        _V reporter,
                        Wy gate,
                        SY config,
                        gN listener,
                        ata timer,
                        GZ loader) {
        this.adSource = adSource;
        this.signalSource = signalSource;
        this.eventStore = eventStore;
        this.lifecycle = lifecycle;
        this.registry = registry;
        this.executor = executor;
        this.impressionManager = impressionManager;
        this.reporter = reporter;
        this.gate = gate;
        this.config = config;
        this.listener = listener;
        this.timer = timer;
        this.loader = loader;
    }

    public final void bindAdView(lT t, boolean force) {
        // The lambdas defer the adSource, registry and signalSource calls, so each runs only if
        // the receiver invokes it, not while binding.
        t.a().a(() -> {
            return this.adSource.i();
        }, this.eventStore, this.lifecycle, (first, second) -> {
            return this.registry.a(first, second);
        }, () -> {
            return this.signalSource.L();
        }, force, null, this.gate, new _ea(this), this.listener);
        // Touch and click run the same two steps: gate.a(), then listener.b() only when a listener
        // was supplied.
        t.setOnTouchListener((v, event) -> {
            this.gate.a();
            gN adListener = this.listener;
            if (adListener != null) {
                adListener.b();
            }
            // Returning false leaves the touch unconsumed, so the view's own touch handling,
            // including clicks, still runs.
            return false;
        });
        t.setOnClickListener((v) -> {
            this.gate.a();
            gN adListener = this.listener;
            if (adListener != null) {
                adListener.b();
            }
        });
        // The timer is consulted only when this flag is true, and a null result from timer.a() is
        // skipped.
        Boolean enabled = DIa.e().a(tE.lc);
        if (enabled) {
            kra trackingListener = this.timer.a();
            if (trackingListener != null) {
                trackingListener.a(t.getView());
            }
        }

        // impressionManager receives three separate registrations: t and a Wea wrapping t, both
        // with the executor, and then t's view.
        this.impressionManager.a(t, this.executor);
        this.impressionManager.a(new Wea(t), this.executor);
        this.impressionManager.a(t.getView());
        // Requests under this name are answered by passing t to reporter.a; action and params are
        // ignored.
        t.b("/trackActiveViewUnit", (action, params) -> {
            this.reporter.a(t);
        });
        // Unlike the handler above, this call runs at once during binding; the Object cast decides
        // which reporter.a overload applies.
        this.reporter.a((Object) t);
        // config receives a task that calls t.destroy(), together with the executor.
        this.config.a(() -> {
            t.destroy();
        }, this.executor);
    }

    public static GZ getLoaderOf(AdViewBinder inextAd) {
        return inextAd.loader;
    }

    /**
     * The Zea holding load is attached through t.a() before t.a(tag, assets, null) is issued, and
     * that same AQ is returned as the qQ result.
     */
    public static qQ<?> loadWithTag(lT t, String tag, String assets) {
        AQ load = new AQ<>();
        t.a().a(new Zea(load));
        t.a(tag, assets, null);
        return load;
    }

    public static ZY getAdSignals(AdViewBinder inextAd) {
        return inextAd.signalSource;
    }
}
