package fentavan.unpdsb.interfaces;

/**
 * Hands one result back to the caller.
 */
public interface CommonCallback<T> {
    void callback(T t);
}
