/*
 * Subtype of ObjectEncoder that adds no methods of its own.
 */
package app.encoding;

public interface ObjectEncoderHandle extends ObjectEncoder {
}
