/*
 * Holds statements in order and runs them one after another, stopping at the first that does not
 * return SUCCESS and passing that code up. When newBlock is set, the run is wrapped in a CODE
 * block on the runtime stack, which is opened first and ended before either return.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class StatementBlock extends Statement
	implements Iterable<Statement> {

	private static final long serialVersionUID = 2249317006357650083L;
	
	private final ArrayList<Statement> statements = new ArrayList<Statement>();
	private final boolean newBlock;
	
	public StatementBlock(boolean newBlock, Collection<Statement> statements) {
		this.newBlock = newBlock;
		this.statements.addAll(statements);
	}
	
	public StatementBlock(boolean newBlock, Statement... statements) {
		this.newBlock = newBlock;
		
		for(final Statement st : statements) {
			this.statements.add(st);
		}
	}
	
	public boolean add(Statement e) {
		// Null and the shared NOP instance are dropped and reported as not added; the constructors
		// do no such filtering.
		if (e == NOP.INSTANCE || e == null) return false;
		
		// blocks without their own scope are flattened into this one
		if(e instanceof StatementBlock && !((StatementBlock) e).newBlock) {
			final StatementBlock sb = (StatementBlock) e;
			boolean res = false;
			for(final Statement statement : sb) {
				// Going through add flattens nested unscoped blocks at every depth; the result is
				// true if any inner statement was kept.
				res |= this.add(statement);
			}
			return res;
		}
		
		
		this.statements.add(e);
		return true;
	}



	@Override
	public String describe() {
		return "statement";
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
		if(this.newBlock) context.stack().new Block(Stack.BlockKind.CODE);
		
		for(final Statement st : this.statements) {
			final ReturnCode code = st.execute(context);
			if(code != ReturnCode.SUCCESS) {
				if(this.newBlock) context.stack().blockEnd();
				return code;
			}
		}
		
		if(this.newBlock) context.stack().blockEnd();
		return ReturnCode.SUCCESS;
	}

	@Override
	public Iterator<Statement> iterator() {
		return this.statements.iterator();
	}
}
