/*
 * Receives a view's bounds before and after a change, as relayed by a handler.
 */
package app.analytics;

import geometry.ViewBounds;

public interface ListenerCallback {
    void onBoundsChanged(ViewBounds current, ViewBounds next);
}
