/*
 * Coroutine body that copies the payload of LogHub's last snapshot into a LogBuffer and commits
 * it. It does nothing when there is no snapshot or the snapshot has no payload. invoke builds a
 * fresh copy through create, runs its body at once, and returns Unit without checking for
 * suspension.
 */
package app.logging4;

import kotlin.jvm.functions.Function2;

import app.util.MiscUtils;

import hub.LogHub;
import events.LogPayload;
import events.LogSnapshot;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LastStateDelivery extends SuspendLambda implements Function2 {
  public final LogBuffer buffer;

  public LastStateDelivery(LogBuffer logBuffer, Continuation continuation) {
    super(2, continuation);
    this.buffer = logBuffer;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return new LastStateDelivery(this.buffer, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    LastStateDelivery lastStateDelivery = (LastStateDelivery) create(obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    lastStateDelivery.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    LogPayload payloadFromLastSnapshot;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result passed in is rethrown here, before the buffer is touched.
    MiscUtils.throwOnFailure(obj);
    LogSnapshot lastSnapshot = LogHub.lastSnapshot;
    if (lastSnapshot == null) {
      payloadFromLastSnapshot = null;
    } else {
      payloadFromLastSnapshot = lastSnapshot.payload;
    }
    if (payloadFromLastSnapshot != null) {
      LogBuffer logBuffer = this.buffer;
      // The payload is written and then committed, the same write-then-commit order that
      // LogEventHandler uses for messages at or under the flush level.
      logBuffer.write(payloadFromLastSnapshot);
      logBuffer.commit();
    }
    return Unit.INSTANCE;
  }
}
