/*
 * Match result holding the variables read by the list parser, mapped to their types in declaration
 * order.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.parse.Match;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.LinkedHashMap;

final class VariableList implements Match {
    private static final long serialVersionUID = -8454338546910282670L;

    private final LinkedHashMap<String, TYPE<? extends DATA>> vars;

    public VariableList(LinkedHashMap<String, TYPE<? extends DATA>> vars) {
        this.vars = vars;
    }

    public String describe() {
        return vars.toString();
    }

    public final LinkedHashMap<String, TYPE<? extends DATA>> getVariables() {
        // Returns the stored map itself, so changes a caller makes show up in this list.
        return vars;
    }
}
