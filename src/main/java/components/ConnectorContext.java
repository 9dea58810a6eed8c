package components;

// Handed in by the component runtime.
public interface ConnectorContext {
    <T> T get(Class<T> type);
}
