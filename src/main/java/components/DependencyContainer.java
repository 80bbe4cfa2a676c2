package components;

/** Gives a registrar the components it depends on, by class. */
public interface DependencyContainer {
    <T> T get(Class<T> type);
}
