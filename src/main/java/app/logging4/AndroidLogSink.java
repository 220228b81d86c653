/*
 * Writes each LogMessage to Android's Log at the priority that matches its level and ignores other
 * event types. Flush does nothing, because this sink keeps no buffer.
 */
package app.logging4;

import android.util.Log;

import java.util.LinkedHashMap;

import events.LogEvent;
import events.LogMessage;

public final class AndroidLogSink extends LogSink {
  public AndroidLogSink(String tag, LinkedHashMap additionalFormat) {
    super(tag, additionalFormat);
  }

  @Override
  public final void log(LogEvent event) {
    if (event instanceof LogMessage) {
      LogMessage materialized = (LogMessage) event;
      String tag = materialized.tag;
      // Ordinal 0 and any ordinal above 5 print nothing; for example, a level with ordinal 2 goes
      // to Log.w.
      int level = materialized.level.ordinal();
      String msg = materialized.message;
      // Cases are the ordinals of the message's level
      switch (level) {
        case 1:
          Log.e(tag, msg);
          break;
        case 2:
          Log.w(tag, msg);
          return;
        case 3:
          Log.i(tag, msg);
          return;
        case 4:
          Log.d(tag, msg);
          return;
        case 5:
          Log.v(tag, msg);
          return;
        default:
          break;
      }
    }
  }

  @Override
  public final void flush(LinkedHashMap snapshot) {
  }
}
