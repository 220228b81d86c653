/*
 * Resume point for LogBuffer.process: it stores the resumed value, sets the sign bit of labelBits,
 * and calls process again with the owning buffer and itself.
 */
package app.logging4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BufferContinuation extends ContinuationImpl {
  public final LogBuffer owner;

  public LogBuffer buffer;

  public Object result;

  public int labelBits;

  public BufferContinuation(LogBuffer logBuffer, ContinuationImpl continuation) {
    super(continuation);
    this.owner = logBuffer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.labelBits |= Integer.MIN_VALUE;
    return LogBuffer.process(this.owner, this);
  }
}
