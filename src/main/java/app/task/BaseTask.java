/*
 * Holds a task's name and logger as public final fields, fixed once by each subclass's constructor
 * call.
 */
package app.task;

import data.Link;

/**
 * A named unit of the tracker that logs through its own class logger.
 */
public abstract class BaseTask {
    public final String name;
    public final Link logger;

    public BaseTask(String name, Link logger) {
        this.name = name;
        this.logger = logger;
    }
}
