package app.remote;

/**
 * Posted through the session manager's handler to report login success to the completion.
 */
public class CompleteLoginTask implements Runnable {

        public final LoginCallback task;

        public CompleteLoginTask(LoginCallback task)
        {
            this.task= task;
        }

        @Override
        public void run()
        {
            this.task.completion.complete();
        }

    }
