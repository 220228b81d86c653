/*
 * Callbacks for one member's metadata, such as annotations, a constant value and setter targets.
 * `visitNested` returns a class visitor for nested content, and `visitEnd` closes the member.
 */
package app.reflect.metadata;

import constants.ClassLiteral;

import names.ClassIdentifier;
import names.Name;

public interface MemberVisitor {
    void visitAnnotation(ClassLiteral classLiteral);

    void visitConstant(Object value);

    void visitEnd();

    ClassVisitor visitNested(ClassIdentifier classId);

    void visitSetter(ClassIdentifier classId, Name name);
}
