/*
 * Base for log outputs: it keeps a tag, and subclasses receive events through log and snapshots
 * through flush.
 */
package app.logging4;

import java.util.LinkedHashMap;

import events.LogEvent;

public abstract class LogSink {
  public final String tag;

  public LogSink(String tag, LinkedHashMap additionalFormat) {
    this.tag = tag;
  }

  public abstract void log(LogEvent event);

  public abstract void flush(LinkedHashMap snapshot);
}
