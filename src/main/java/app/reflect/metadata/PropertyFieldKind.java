/*
 * Distinguishes a property from its backing field and its delegate field.
 */
package app.reflect.metadata;

public enum PropertyFieldKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD
}
