/*
 * Holds a suspended StateMachine call: the value it resumes with, its label, and the state and
 * machine it works on.
 */
package app.coroutine;

import state.StateHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
  public StateMachine machine;

  public int label;

  public Object result;
  public final StateMachine owner;
  public StateHolder state;

  public ContinuationWrapper(StateMachine stateMachine, Continuation continuation) {
    super(continuation);
    this.owner = stateMachine;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit is set on label before run re-enters the machine with this continuation and a
    // null first argument.
    this.label |= Integer.MIN_VALUE;
    return this.owner.run(null, this);
  }
}
