/*
 * Declaration of a procedure without a return value. It creates SubCall statements and, during
 * parsing, resolves a declaration against the subs already registered in the module builder.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;

import java.util.List;

public final class Sub extends Callable<Sub> {
    
    private static final long serialVersionUID = 657393536723937340L;
    
    public Sub(final String name, final List<Parameter> params) {
        super(name, params);
    }
    
    public Sub(final String name, final Parameter... params) {
        super(name, params);
    }
    
    public SubCall createCall(final List<Value<? extends DATA>> argumentValues) {
        return new SubCall(this, argumentValues);
    }
    
    /**
     * Any Sub counts as a specific match.
     */
    @Override
    public boolean declaresSpecific(final Sub decl) {
        return true;
    }
    
    @Override
    public Callable resolveDefinition(ParseContext context) throws DeclarationException
    {
        // Reuses a registered sub of the same name when declares accepts it. Otherwise this sub is
        // passed to addSub, and any DeclarationException from that call propagates.
        Sub sub;
        if (context.moduleBuilder().containsSub(getName()))
        {
            sub = context.moduleBuilder().getSub(getName());
            if (declares(sub))
            {
                return sub;
            }
        }
        sub = this;
        context.moduleBuilder().addSub(sub);
        return sub;
    }
}
