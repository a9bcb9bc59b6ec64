/*
 * Validates variable declarations through a singly linked chain of filters, where each filter
 * decides whether an empty variable list is allowed and checks a declared identifier with its
 * type.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

abstract class VariableListFilter {
    private final VariableListFilter chain;

    public VariableListFilter() {
        this.chain = null;
    }

    public VariableListFilter(VariableListFilter chain) {
        this.chain = chain;
    }

    public abstract boolean acceptNoVariables();

    /**
     * Evaluates the linked filter first and returns at its first false, so this filter's own rule
     * is consulted only when the whole chain accepts.
     */
    final boolean acceptNoVariablesChained() {
        if (chain != null) {
            if (!chain.acceptNoVariablesChained()) {
                return false;
            }
        }
        return acceptNoVariables();
    }

    public abstract void verify(ParseContext context, String identifier, TYPE<? extends DATA> type)
            throws DeclarationException;

    /**
     * A DeclarationException thrown further down the chain ends the walk before this filter's
     * verify runs.
     */
    final void verifyChained(ParseContext context, String identifier, TYPE<? extends DATA> type)
            throws DeclarationException {
        if (chain != null) {
            chain.verifyChained(context, identifier, type);
        }
        verify(context, identifier, type);
    }
}
