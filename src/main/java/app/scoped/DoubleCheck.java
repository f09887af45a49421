/*
 * Wraps a provider so its value is computed once and then reused, using double-checked locking on
 * a volatile field that starts at the UNINITIALIZED sentinel. The first get under the lock calls
 * the delegate and stores the result, and wrap avoids wrapping a DoubleCheck twice.
 */
package app.scoped;

import dagger.Lazy;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    // If the delegate re-entered get and already stored a value, reentrantCheck
                    // accepts only that same object and otherwise throws.
                    this.instance = reentrantCheck(this.instance, result);
                    // Dropping the delegate lets it be collected; later calls return before ever
                    // reaching it.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        if (delegate != null) {
            return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
        } else {
            throw new NullPointerException();
        }
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        if (!(currentInstance != UNINITIALIZED) || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
}
