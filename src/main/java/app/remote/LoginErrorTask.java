package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Delivers a login error to the completion when the handler runs the posted task.
 */
public class LoginErrorTask implements Runnable {
        public final HydraException error;
        public final LoginCallback task;

        public LoginErrorTask(LoginCallback task, HydraException error)
        {
            this.task = task;
            this.error = error;
        }

        @Override
        public void run()
        {
            this.task.completion.onError(error);
        }

    }
