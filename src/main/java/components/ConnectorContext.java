package components;

/**
 * Handed in by the component runtime: the components that a connector is made from.
 */
public interface ConnectorContext {
    <T> T get(Class<T> type);
}
