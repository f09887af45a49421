package app.network.diagnostic;

import app.async.Promise;
import app.async.PromiseFunction;

/**
 * Promise continuation that copies the outcome of the promise it receives into the held promise,
 * then returns the held one.
 */
final class ResultFunction implements PromiseFunction {
    private final Promise value;

    public ResultFunction(Promise callback) {
        this.value = callback;
    }

    @Override
    public final Object apply(Promise result) {
        PromiseUtils.transfer(this.value, result);
        return this.value;
    }
}
