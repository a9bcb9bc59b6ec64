/*
 * Variable list filter that allows an empty list and checks each entry's declared type against one
 * fixed type under the chosen relation. When the check fails, it throws a DeclarationException
 * whose message names the entry and the fixed type.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

final class VLRestrictedType extends VariableListFilter {
    /**
     * Picks the direction of the type check done in verify.
     */
    enum Relation {
        EQUAL, SUB_OR_EQUAL, SUPER_OR_EQUAL
    }

    private final TYPE<? extends DATA> type;
    private final Relation relation;

    public VLRestrictedType(final TYPE<? extends DATA> type, final Relation relation) {
        this.type = type;
        this.relation = relation;
    }

    public VLRestrictedType(final VariableListFilter chain, final TYPE<? extends DATA> type, final Relation relation) {
        super(chain);
        this.type = type;
        this.relation = relation;
    }

    @Override
    public boolean acceptNoVariables() {
        return true;
    }

    @Override
    public void verify(final ParseContext context, final String identifier, final TYPE<? extends DATA> varType)
            throws DeclarationException {
        // EQUAL needs areEqual. SUB_OR_EQUAL needs the entry's type to be assignable from the
        // fixed type. SUPER_OR_EQUAL needs the fixed type to be assignable from the entry's type.
        switch (relation) {
            case EQUAL:
                if (!varType.areEqual(type)) {
                    throw new DeclarationException(identifier + " must be of type " + type);
                }
                break;
            case SUB_OR_EQUAL:
                if (!varType.isAssignableFrom(type)) {
                    throw new DeclarationException(identifier + " must be a super type of " + type);
                }
                break;
            case SUPER_OR_EQUAL:
                if (!type.isAssignableFrom(varType)) {
                    throw new DeclarationException(identifier + " must be a sub type of " + type);
                }
                break;
        }
    }

}
