/*
 * Variable list filter that forbids an empty list and places no check on single entries, so any
 * name and type pass verify.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

final class VLAtLeastOne extends VariableListFilter {
    public VLAtLeastOne() {
        // no-op
    }

    public VLAtLeastOne(final VariableListFilter chain) {
        super(chain);
    }

    @Override
    public boolean acceptNoVariables() {
        // Reporting false means a list with no variables is refused.
        return false;
    }

    @Override
    public void verify(final ParseContext context, final String identifier, final TYPE<? extends DATA> type)
            throws DeclarationException {
        // no-op
    }
}
