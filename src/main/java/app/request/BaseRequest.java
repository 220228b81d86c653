package app.request;

import app.data.JobListener;
import app.task.BaseTask;

/**
 * Base for request tasks; adds nothing beyond passing params and listener to BaseTask.
 */
public abstract class BaseRequest extends BaseTask {
    public BaseRequest(String params, JobListener listener) {
        super(params, listener);
    }
}
