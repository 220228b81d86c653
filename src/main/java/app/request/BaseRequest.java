/*
 * Passes its params string and Link listener unchanged to BaseTask.
 */
package app.request;

import data.Link;
import app.task.BaseTask;

public abstract class BaseRequest extends BaseTask {
    public BaseRequest(String params, Link listener) {
        super(params, listener);
    }
}
