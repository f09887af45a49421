/*
 * Checks that a TaskCompletionSource completes its task once, refusing later results and errors,
 * and that an exception thrown in background work reaches the next continuation unchanged.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskCompletionSourceTest {

    @Test
    public void completesItsPromiseOnceAndRunsContinuationsOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        final List<String> seen = new ArrayList<>();
        // The continuation is registered while the task is pending, so it runs when setResult
        // completes it.
        source.task.continueWith(new Continuation<String, Void>() {
            @Override
            public Void execute(Promise<String> task) {
                seen.add(task.getResult());
                return null;
            }
        });
        assertTrue(source.isPending());

        source.setResult("first");
        // trySetResult reports false on a completed task, while setException throws
        // IllegalStateException; the result stays "first" and the continuation ran only once.
        assertFalse(source.trySetResult("second"));
        try {
            source.setException(new Exception("late"));
            fail("a completed task refuses an error");
        } catch (IllegalStateException expected) {
            // refused
        }
        assertEquals("[first]", seen.toString());
        assertEquals("first", source.task.getResult());
    }

    @Test
    public void backgroundWorkFailureReachesTheNextStep() throws Exception {
        final Exception boom = new Exception("boom");
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the lambda hand the error back; the latch waits up to 5 s for
        // the background thread.
        final Exception[] error = new Exception[1];
        Promise.callInBackground(() -> {
            throw boom;
        }).continueWith(task -> {
            error[0] = task.getError();
            done.countDown();
            return null;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // assertSame proves the very thrown instance arrives, not a wrapper.
        assertSame(boom, error[0]);
    }
}
