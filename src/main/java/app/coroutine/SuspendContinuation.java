/*
 * Resume point for SuspendFunctions.execute: it stores the resumed value, sets the sign bit of
 * label, and calls execute again with itself and a null first argument.
 */
package app.coroutine;

import tasks.SuspendFunctions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
  public StateMachine machine;
  public Object result;
  public int label;

  public SuspendContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return SuspendFunctions.execute(null, this);
  }
}
