/*
 * Serializable holder for a compiled Module that runs it inside a top-level MAIN frame, using a
 * new RuntimeContext built from the given service provider.
 */
package com.syrizo.interpret.jbasic;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.Module;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.profile.RuntimeServiceProvider;

import java.io.Serializable;

public class JBasicProgram implements Serializable {
	
	private static final long serialVersionUID = -832688518330411864L;
	
	private final Module program;
	
	public JBasicProgram(Module program) {
		this.program = program;
	}

	public void run(RuntimeServiceProvider<? extends Throwable> rsp) {
		RuntimeContext context = new RuntimeContext(rsp, program);
		context.log("Starting " + program);
		
		context.stack().new Frame("MAIN", Stack.BlockKind.TOPLEVEL);
		
		// An EvaluationException is only logged, so run returns normally and the frame is still
		// popped; any other exception skips popFrame.
		try {
			program.execute(context);
		} catch (EvaluationException e) {
			context.log(e.getMessage());
		}
		
		context.stack().popFrame();
	}
}
