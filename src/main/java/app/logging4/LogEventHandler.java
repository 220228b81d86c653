/*
 * Routes one LogEvent into a LogBuffer. Messages at or under the buffer's flush level, and
 * markers, first drain the pending queue and are then written. Higher-ordinal messages and every
 * LogRecord wait in the bounded pending queue instead. invoke creates a copy and runs it right
 * away, returning Unit.
 */
package app.logging4;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import events.LogEvent;
import events.LogMarker;
import events.LogMessage;
import events.LogRecord;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LogEvent event;

  public final LogBuffer buffer;

  public LogEventHandler(LogEvent logEvent, LogBuffer logBuffer, Continuation continuation) {
    super(2, continuation);
    this.event = logEvent;
    this.buffer = logBuffer;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new LogEventHandler(this.event, this.buffer, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    LogEventHandler logEventHandler = (LogEventHandler) create(obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    logEventHandler.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    LogEvent event = this.event;
    if (event instanceof LogMessage) {
      LogBuffer logBuffer = this.buffer;
      LogMessage logMessage = (LogMessage) event;
      // Messages past the flush level are only queued
      if (logBuffer.flushLevel.ordinal() < logMessage.level.ordinal()) {
        logBuffer.pending.add(logMessage);
        // The size is checked after each add, so the queue holds at most maxPending entries; with
        // maxPending 3, the fourth add drops the head and leaves three.
        if (logBuffer.pending.size() > logBuffer.maxPending) {
          logBuffer.pending.remove();
        }
      } else {
        logBuffer.writePending();
        logBuffer.write(logMessage);
        logBuffer.commit();
      }
    } else if (event instanceof LogRecord) {
      LogBuffer logBuffer = this.buffer;
      LogRecord logRecord = (LogRecord) event;
      logBuffer.pending.add(logRecord);
      if (logBuffer.pending.size() > logBuffer.maxPending) {
        logBuffer.pending.remove();
      }
    } else if (event instanceof LogMarker) {
      LogBuffer logBuffer = this.buffer;
      LogMarker logMarker = (LogMarker) event;
      // Pending entries are written before the marker so that earlier events come first, and
      // unlike the message path, no commit follows.
      logBuffer.writePending();
      logBuffer.write(logMarker);
    }
    return Unit.INSTANCE;
  }
}
