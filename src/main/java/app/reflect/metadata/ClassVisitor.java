/*
 * Callbacks for walking class metadata. Annotations, values and properties arrive directly,
 * `visitFunction` and `visitMember` hand back nested visitors, and `visitEnd` closes the walk.
 */
package app.reflect.metadata;

import constants.ClassLiteral;

import names.ClassIdentifier;
import names.Name;

public interface ClassVisitor {
    void visitAnnotation(Name name, ClassLiteral classLiteral);

    void visitEnd();

    ClassVisitor visitFunction(ClassIdentifier classId, Name name);

    MemberVisitor visitMember(Name name);

    void visitProperty(Name name, ClassIdentifier classId, Name name2);

    void visitValue(Name name, Object value);
}
