/*
 * Builds a connector object from what a component container supplies.
 */
package connector;

import components.ConnectorContext;

public interface ConnectorRegistrar {
    Object connect(ConnectorContext container);
}
