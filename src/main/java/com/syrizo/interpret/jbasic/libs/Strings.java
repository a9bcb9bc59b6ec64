/*
 * Registers BASIC string built-ins in a module being built. Each built-in is declared as a
 * Function with typed Parameters, given an anonymous AbstractFunction body, then added with
 * program.addFunction. When called, a body reads its arguments from stack variables named after
 * its parameters, computes a Java String or index, and stores the result in the stack variable
 * named after the function before returning SUCCESS. String positions are 0-based, as in
 * java.lang.String.
 */
package com.syrizo.interpret.jbasic.libs;

import static com.syrizo.interpret.type.TYPES.INTEGER_TYPE;
import static com.syrizo.interpret.type.TYPES.STRING_TYPE;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.STRING;

/**
 * Library holding only stateless built-ins; the Parameter and Function objects are created per
 * load and captured by the anonymous bodies.
 */
public class Strings extends AbstractLibrary
{

    @Override
    public void load(ModuleBuilder program) throws DeclarationException
    {
        // Exceptions thrown while adding a function propagate to the caller.
        loadStatic(program);
    }

    /**
     * Registers the functions in the order written. If an addFunction call throws
     * RedeclarationException, none of the later functions are added.
     */
    private static void loadStatic(ModuleBuilder program) throws RedeclarationException
    {
        // STRING$(len, chr) -> string
        final Parameter lenParam = new Parameter("len", INTEGER_TYPE);
        // The character is passed as an integer code, not as a one-character string.
        final Parameter chrParam = new Parameter("chr", INTEGER_TYPE);
        final Function stringFn = new Function("STRING$", STRING_TYPE, lenParam, chrParam);
        stringFn.implement(new AbstractFunction(stringFn)
        {
            private static final long serialVersionUID = -5474072150376118264L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                // The casts assume the runtime has already converted the arguments to the declared
                // parameter types.
                final INTEGER len = (INTEGER) context.stack().getVariable(lenParam.getName()).evaluate(context);
                final INTEGER chr = (INTEGER) context.stack().getVariable(chrParam.getName()).evaluate(context);
                StringBuilder sb = new StringBuilder();
                final int ilen = len.intValue();
                // The cast keeps only the low 16 bits of the code, so 65 gives 'A' and 65601 also
                // gives 'A'.
                char cchr = (char) chr.intValue();
                // A zero or negative length skips the loop and yields an empty string; STRING$(3,
                // 42) gives "***".
                for (int i = 0; i < ilen; i++)
                {
                    sb.append(cchr);
                }
                // The result is returned by assigning the stack variable that carries the
                // function's name, not by the return value.
                context.stack().getVariable(stringFn.getName()).setValue(new STRING(sb.toString()));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(stringFn);

        // LEFT$(str, offs) -> string
        final Parameter leftStrParam = new Parameter("str", STRING_TYPE);
        final Parameter leftOffsParam = new Parameter("offs", INTEGER_TYPE);
        final Function leftFn = new Function("LEFT$", STRING_TYPE, leftStrParam, leftOffsParam);
        leftFn.implement(new AbstractFunction(leftFn)
        {
            private static final long serialVersionUID = -813465557653728567L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING str = (STRING) context.stack().getVariable(leftStrParam.getName()).evaluate(context);
                final int strlen = str.stringValue().length();
                final INTEGER offs = (INTEGER) context.stack().getVariable(leftOffsParam.getName()).evaluate(context);
                int realOffs = offs.intValue();
                // Lengths above the string length are clamped, so LEFT$("HELLO", 9) gives "HELLO"
                // instead of failing in substring.
                realOffs = (realOffs > strlen) ? strlen : realOffs;
                // Only negative counts are rejected here; the clamp above cannot produce one from
                // a non-negative input.
                if (realOffs < 0)
                {
                    throw new EvaluationException(leftFn.getName() + ": negative argument " + realOffs);
                }
                // LEFT$("HELLO", 3) gives substring(0, 3) = "HEL"; a count of 0 gives "".
                String res = str.stringValue().substring(0, realOffs);
                context.stack().getVariable(leftFn.getName()).setValue(new STRING(res));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(leftFn);

        // RIGHT$(str, offs) -> string
        final Parameter rightStrParam = new Parameter("str", STRING_TYPE);
        final Parameter rightOffsParam = new Parameter("offs", INTEGER_TYPE);
        final Function rightFn = new Function("RIGHT$", STRING_TYPE, rightStrParam, rightOffsParam);
        rightFn.implement(new AbstractFunction(rightFn)
        {
            private static final long serialVersionUID = -813465557653728567L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING str = (STRING) context.stack().getVariable(rightStrParam.getName()).evaluate(context);
                final int strlen = str.stringValue().length();
                final INTEGER offs = (INTEGER) context.stack().getVariable(rightOffsParam.getName()).evaluate(context);
                int realOffs = offs.intValue();
                // The same clamp as LEFT$ keeps strlen - realOffs at or above zero.
                realOffs = (realOffs > strlen) ? strlen : realOffs;
                if (realOffs < 0)
                {
                    throw new EvaluationException(rightFn.getName() + ": negative argument " + realOffs);
                }
                // Takes the last realOffs characters: RIGHT$("HELLO", 2) gives substring(3, 5) =
                // "LO", and a count of 9 is clamped to 5 and returns the whole string.
                String res = str.stringValue().substring(strlen - realOffs, strlen);
                context.stack().getVariable(rightFn.getName()).setValue(new STRING(res));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(rightFn);

        // MID$(str, offs) -> string
        final Parameter midStrParam = new Parameter("str", STRING_TYPE);
        final Parameter midOffsParam = new Parameter("offs", INTEGER_TYPE);
        // Takes a single start offset; there is no length argument, so the result always runs to
        // the end of the string.
        final Function midFn = new Function("MID$", STRING_TYPE, midStrParam, midOffsParam);
        midFn.implement(new AbstractFunction(midFn)
        {
            private static final long serialVersionUID = -813465557653728567L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING str = (STRING) context.stack().getVariable(midStrParam.getName()).evaluate(context);
                final int strlen = str.stringValue().length();
                final INTEGER offs = (INTEGER) context.stack().getVariable(midOffsParam.getName()).evaluate(context);
                int realOffs = offs.intValue();
                // Clamping to strlen turns an offset past the end into an empty result instead of
                // an exception.
                realOffs = (realOffs > strlen) ? strlen : realOffs;
                if (realOffs < 0)
                {
                    throw new EvaluationException(midFn.getName() + ": negative argument " + realOffs);
                }
                // Start is 0-based: MID$("HELLO", 2) gives "LLO", MID$("HELLO", 0) gives "HELLO".
                String res = str.stringValue().substring(realOffs);
                context.stack().getVariable(midFn.getName()).setValue(new STRING(res));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(midFn);

        // LTRIM$(str) -> string
        final Parameter ltrimStrParam = new Parameter("str", STRING_TYPE);
        final Function ltrimFn = new Function("LTRIM$", STRING_TYPE, ltrimStrParam);
        ltrimFn.implement(new AbstractFunction(ltrimFn)
        {
            private static final long serialVersionUID = -813465557653728567L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING str = (STRING) context.stack().getVariable(ltrimStrParam.getName()).evaluate(context);
                String s = str.stringValue();
                // String.trim removes every leading and trailing character with a code at or below
                // the space, so tabs and control characters go too.
                String allTrim = s.trim();
                // an all-blank string trims to nothing
                String lTrim = allTrim.isEmpty() ? "" : s.substring(s.indexOf(allTrim));
                context.stack().getVariable(ltrimFn.getName()).setValue(new STRING(lTrim));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(ltrimFn);

        // RTRIM$(str) -> string
        final Parameter rtrimStrParam = new Parameter("str", STRING_TYPE);
        final Function rtrimFn = new Function("RTRIM$", STRING_TYPE, rtrimStrParam);
        rtrimFn.implement(new AbstractFunction(rtrimFn)
        {
            private static final long serialVersionUID = 6941514854182895117L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING str = (STRING) context.stack().getVariable(rtrimStrParam.getName()).evaluate(context);
                final String s = str.stringValue();
                final String allTrim = s.trim();
                // For the same reason this is the index of the first non-blank character. For an
                // all-blank string, allTrim is empty, indexOf returns 0, and the substring below
                // is "".
                final int trimIdx = s.indexOf(allTrim);
                // Cutting at the start index plus the trimmed length drops only the trailing
                // blanks: "  AB  " gives substring(0, 4) = "  AB".
                String rTrim = s.substring(0, trimIdx + allTrim.length());
                context.stack().getVariable(rtrimFn.getName()).setValue(new STRING(rTrim));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(rtrimFn);

        // TAB(pos:integer) -> string : returns a string with pos number of spaces
        final Parameter posParam = new Parameter("pos", INTEGER_TYPE);
        final Function tabFn = new Function("TAB", STRING_TYPE, posParam);
        tabFn.implement(new AbstractFunction(tabFn)
        {
            private static final long serialVersionUID = -5474072150376118264L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final INTEGER pos = (INTEGER) context.stack().getVariable(posParam.getName()).evaluate(context);
                StringBuilder sb = new StringBuilder();
                final int ipos = pos.intValue();
                // A zero or negative position yields an empty string; TAB(4) gives four spaces.
                for (int i = 0; i < ipos; i++)
                {
                    sb.append(' ');
                }
                context.stack().getVariable(tabFn.getName()).setValue(new STRING(sb.toString()));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(tabFn);

        // INSTRN(start,search,pattern) -> integer
        final Parameter instrnStartParam = new Parameter("start", INTEGER_TYPE);
        final Parameter instrnSearchParam = new Parameter("search", STRING_TYPE);
        final Parameter instrnPatternParam = new Parameter("pattern", STRING_TYPE);
        final Function instrnFn = new Function("INSTRN", INTEGER_TYPE, instrnStartParam, instrnSearchParam,
                instrnPatternParam);
        instrnFn.implement(new AbstractFunction(instrnFn)
        {
            private static final long serialVersionUID = 5377871764500923480L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final INTEGER start = (INTEGER) context.stack().getVariable(instrnStartParam.getName())
                        .evaluate(context);
                final STRING search = (STRING) context.stack().getVariable(instrnSearchParam.getName())
                        .evaluate(context);
                final STRING pattern = (STRING) context.stack().getVariable(instrnPatternParam.getName())
                        .evaluate(context);
                // String.indexOf starts searching at start, treats a negative start as 0, and
                // returns -1 when the pattern is absent. For example, INSTRN(2, "ABAB", "AB")
                // gives 2 and INSTRN(3, "ABAB", "AB") gives -1.
                context.stack().getVariable(instrnFn.getName()).setValue(
                        new INTEGER(search.stringValue().indexOf(pattern.stringValue(), start.intValue())));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(instrnFn);

        // INSTR(search,pattern) -> integer
        final Parameter instrSearchParam = new Parameter("search", STRING_TYPE);
        final Parameter instrPatternParam = new Parameter("pattern", STRING_TYPE);
        final Function instrFn = new Function("INSTR", INTEGER_TYPE, instrSearchParam, instrPatternParam);
        instrFn.implement(new AbstractFunction(instrFn)
        {
            private static final long serialVersionUID = 5377871764500923480L;

            @Override
            protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException
            {
                final STRING search = (STRING) context.stack().getVariable(instrSearchParam.getName())
                        .evaluate(context);
                final STRING pattern = (STRING) context.stack().getVariable(instrPatternParam.getName())
                        .evaluate(context);
                // Searches from position 0, so INSTR("HELLO", "L") gives 2, the first match, and a
                // missing pattern gives -1.
                context.stack().getVariable(instrFn.getName())
                        .setValue(new INTEGER(search.stringValue().indexOf(pattern.stringValue())));
                return ReturnCode.SUCCESS;
            }
        });
        program.addFunction(instrFn);

    }
}
