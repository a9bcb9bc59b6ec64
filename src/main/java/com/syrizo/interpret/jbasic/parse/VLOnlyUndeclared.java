/*
 * Variable list filter that allows an empty list but rejects any entry whose name the parse
 * context already identifies, whatever kind of declaration that name came from.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

final class VLOnlyUndeclared extends VariableListFilter {
    public VLOnlyUndeclared() {
        // no-op
    }

    public VLOnlyUndeclared(final VariableListFilter chain) {
        super(chain);
    }

    @Override
    public boolean acceptNoVariables() {
        return true;
    }

    @Override
    public void verify(final ParseContext context, final String identifier, final TYPE<? extends DATA> type)
            throws DeclarationException {
        // A non-null description means the name is taken. The description is passed into the
        // exception so the error can refer to the earlier declaration.
        final Description identified = context.identify(identifier);
        if (identified != null) {
            throw new RedeclarationException(identifier, identified);
        }
    }

}
