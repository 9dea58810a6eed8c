// Stand-in for Firebase's analytics connector, which no registry serves here: the connector is
// made for the app context that the component container holds.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import components.ConnectorContext;

public final class AnalyticsConnectorRegistrar {
    public final Context context;

    private AnalyticsConnectorRegistrar(Context context) {
        this.context = context;
    }

    /**
     * Unlike Firebase, whose connector is an AnalyticsConnectorImpl, this stub returns the
     * registrar itself.
     */
    public static Object zza(ConnectorContext container) {
        return new AnalyticsConnectorRegistrar(container.get(Context.class));
    }
}
