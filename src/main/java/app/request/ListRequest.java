/*
 * Forwards name, arguments, persistence, thread type and listener to BaseJob, and always supplies
 * an empty string as the second argument.
 */
package app.request;

import java.util.List;

import data.Link;
import app.job.BaseJob;
import app.job.Persistence;
import threading.ThreadType;

public abstract class ListRequest extends BaseJob {
    public ListRequest(String requestName, List args, Persistence persistence, ThreadType type, Link listener) {
        super(requestName, "", args, persistence, type, listener);
    }
}
