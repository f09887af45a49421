/*
 * Continuation that passes its stored promise and the finished one to PromiseUtils.transfer, then
 * returns the stored promise.
 */
package app.network.diagnostic;

import app.task.Promise;
import app.task.Continuation;

final class ResultFunction implements Continuation {
    private final Promise value;

    public ResultFunction(Promise callback) {
        this.value = callback;
    }

    @Override
    public final Object execute(Promise result) {
        PromiseUtils.transfer(this.value, result);
        return this.value;
    }
}
