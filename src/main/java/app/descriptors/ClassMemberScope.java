/*
 * Lookup contract for a scope's members: it finds classifiers, functions and type aliases by
 * MemberName and gives the sets of classifier, function and variable names.
 */
package app.descriptors;

import java.util.Collection;
import java.util.Set;

import members.ClassifierEntry;
import members.TypeAliasEntry;
import names.MemberName;

public interface ClassMemberScope {
    Set getClassifierNames();

    ClassifierEntry getClassifier(MemberName name);

    Collection getFunctions(MemberName name);

    Set getFunctionNames();

    Set getVariableNames();

    TypeAliasEntry getTypeAlias(MemberName name);
}
