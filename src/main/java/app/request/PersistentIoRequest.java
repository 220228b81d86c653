package app.request;

import java.util.List;

import data.Link;
import app.job.Persistence;
import threading.ThreadType;

/**
 * Persistent job run on the IO thread type.
 */
public abstract class PersistentIoRequest extends ListRequest {
    /**
     * Fixes persistence to Persistent and thread type to IO, so subclasses only supply name, args
     * and listener.
     */
    public PersistentIoRequest(String requestName, List args, Link listener) {
        super(requestName, args, Persistence.Persistent, ThreadType.IO, listener);
    }
}
