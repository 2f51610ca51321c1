/*
 * Holds a breadcrumb source and an event logger that start as the disabled and unavailable
 * defaults, and swaps in live ones once the deferred AnalyticsConnector arrives. The constructor
 * registers a whenAvailable callback. When it fires, onConnectorAvailable registers an
 * AnalyticsListener and, if that works, builds a breadcrumb receiver and a blocking logger with a
 * 500 ms timeout, wires both into the listener and replaces the two fields. Handlers added before
 * the swap are buffered in pendingListeners and replayed onto the new receiver under the same
 * lock. Callers get method references, so each call reaches whatever the fields hold at that
 * moment.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;

import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import com.google.firebase.crashlytics.internal.Logger;

public class AnalyticsBridge {
    private final Deferred<AnalyticsConnector> analyticsConnector;

    private volatile BreadcrumbSource listenerHandler;
    /**
     * Volatile because logEvent reads this without the lock while onConnectorAvailable replaces it
     * inside a synchronized block.
     */
    private volatile AnalyticsEventLogger eventHandler;
    /**
     * Guarded by this. Handlers are appended only while listenerHandler is still the
     * DisabledBreadcrumbSource, so they can be moved to the live receiver later.
     */
    private final List<BreadcrumbHandler> pendingListeners;

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector) {
        this(analyticsConnector, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector, BreadcrumbSource listenerHandler,
                              AnalyticsEventLogger eventHandler) {
        this.analyticsConnector = analyticsConnector;
        this.listenerHandler = listenerHandler;
        this.pendingListeners = new ArrayList<>();
        this.eventHandler = eventHandler;
        // Called after every field is assigned, because the callback reads and replaces them.
        registerListener();
    }

    private void registerListener() {
        analyticsConnector.whenAvailable(deferred -> {
            onConnectorAvailable(deferred);
        });
    }

    private void logEvent(String event, Bundle params) {
        eventHandler.logEvent(event, params);
    }

    private void addListener(BreadcrumbHandler listener) {
        // Locking on the same monitor as the swap means a handler is either buffered and then
        // replayed, or added after the swap straight to the live receiver, and never lost in
        // between.
        synchronized (this) {
            // Remember listeners while the default registry is still in place.
            if (listenerHandler instanceof DisabledBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            listenerHandler.registerBreadcrumbHandler(listener);
        }
    }

    private void onConnectorAvailable(Provider deferred) {
        Logger.getLogger().d("AnalyticsConnector now available.");

        AnalyticsConnector connector = (AnalyticsConnector) deferred.get();
        CrashlyticsOriginAnalyticsEventLogger proxy = new CrashlyticsOriginAnalyticsEventLogger(connector);

        AnalyticsListener listener = new AnalyticsListener();
        // A null handle means both the "clx" and "crash" registrations were refused, so the
        // defaults stay in place.
        if (registerAnalyticsListener(connector, listener) != null) {
            Logger.getLogger().d("Registered Firebase Analytics listener.");

            BreadcrumbAnalyticsEventReceiver analyticsEventsProxy = new BreadcrumbAnalyticsEventReceiver();
            BlockingAnalyticsEventLogger eventHandler =
                    new BlockingAnalyticsEventLogger(proxy, 500, TimeUnit.MILLISECONDS);

            // The replay and the field swap form one critical section with addListener, so no
            // handler added at the same time misses the new receiver.
            synchronized (this) {
                for (BreadcrumbHandler listener1 : pendingListeners) {
                    analyticsEventsProxy.registerBreadcrumbHandler(listener1);
                }
                // AnalyticsListener sends events whose params have _o equal to "clx" to the clx
                // handler and all others to the other handler, so the breadcrumb receiver sees
                // only events that are not "clx".
                listener.setOtherHandler(analyticsEventsProxy);
                listener.setClxHandler(eventHandler);
                this.listenerHandler = analyticsEventsProxy;
                this.eventHandler = eventHandler;
            }
        } else {
            // Registration failed, most likely because a listener is already registered.
            Logger.getLogger()
                    .w("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Tries origin "clx" first and falls back to "crash". It returns null only when both attempts
     * return null. For example, if "clx" gives null and "crash" gives a handle, that handle is
     * returned along with a warning.
     */
    private static AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(
            AnalyticsConnector analyticsConnector,
            AnalyticsListener listener) {
        AnalyticsConnector.AnalyticsConnectorHandle registerResult =
                analyticsConnector.registerAnalyticsConnectorListener("clx", listener);

        if (registerResult == null) {
            Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registerResult =
                    analyticsConnector.registerAnalyticsConnectorListener("crash", listener);

            if (registerResult != null) {
                Logger.getLogger()
                        .w(
                                "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                        + "performance and compatibility with Crashlytics, please update to the latest "
                                        + "version.");
            }
        }
        return registerResult;
    }

    public AnalyticsEventLogger getEventHandler() {
        // Returns a method reference rather than the field, so a caller that keeps the result
        // still reaches the logger installed by a later swap.
        return this::logEvent;
    }

    public BreadcrumbSource getListenerHandler() {
        // Same indirection as getEventHandler: registrations go through addListener, so they are
        // buffered or routed to whichever source is current.
        return this::addListener;
    }
}
