/*
 * Scope bookkeeping used by both parsing and execution: a stack of frames, one per call, where
 * each frame holds a stack of blocks and each block owns its own variable container. Creating a
 * Frame or a Block pushes it as a side effect, and blockEnd and popFrame undo those pushes in
 * reverse order. Every lookup consults only the current (top) frame, so a called sub cannot see
 * its caller's variables.
 */
package com.syrizo.interpret.jbasic.lang;

import java.util.Iterator;

/** 
 * Structured storage of data for the current execution frame.
 * <p> Maintains information about the structured content, like functions
 * and loops currently executing.
 */
public class Stack {
    public static enum BlockKind {
        CODE, FOR, FUNCTION, IF, SUB, TOPLEVEL, DOWHILE
    }
    
    /**
     * Constructing a block pushes it onto the current frame, so a frame must already exist; when
     * no frame exists, peek throws EmptyStackException.
     */
    public class Block {
        final         BlockKind                    type;
        final CheckedContainer<Variable> variables;
        
        public Block(BlockKind type) {
            this.type      = type;
            this.variables = new CheckedContainer<Variable>("variable", caseSensitive);
            frames.peek().blocks.push(this);
        }
        
        public final BlockKind getType() {
            return this.type;
        }
        
        @Override
        public final String toString() {
            return this.variables.toString();
        }
    }
    
    public final class ForBlock extends Block {
        private final String counterVariableName;
        
        public ForBlock(String counterVariableName) {
            super(BlockKind.FOR);
            
            if (counterVariableName == null) throw new NullPointerException("counterVariableName");
            
            this.counterVariableName = counterVariableName;
        }
        
        public String getCounterVariableName() {
            return counterVariableName;
        }
    }
    
    /**
     * Constructing a frame pushes it onto frames and then opens its first block of the given kind,
     * so a new frame always starts with one block. A null name or kind is rejected before anything
     * is pushed.
     */
    public final class Frame {
        final java.util.Stack<Block> blocks = new java.util.Stack<Block>();
        final String                 callName;
        
        public Frame(String callName, BlockKind blockType) {
            if (callName  == null) throw new IllegalArgumentException("callName");
            if (blockType == null) throw new IllegalArgumentException("blockType");
            
            this.callName = callName;
            
            frames.push(this);
            new Block(blockType);
        }
        
        @Override
        public String toString() {
            return blocks.toString();
        }
    }
    
    final java.util.Stack<Frame> frames = new java.util.Stack<Frame>();
    
    final boolean caseSensitive;
    
    public Stack(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
    
    public final Block blockEnd() {
        return frames.peek().blocks.pop();
    }
    
    public final boolean containsVariable(String identifier) {
        // Searches every block of the current frame; blocks in outer frames are not checked.
        for(Iterator<Block> iStack = frames.peek().blocks.iterator(); iStack.hasNext();) {
            Block stackBlock = iStack.next();
            
            if (stackBlock.variables.contains(identifier)) return true;
        }
        return false;
    }
    
    public final Block findBlock(BlockKind kind) {
        // TODO review this
        java.util.Stack<Block> stack = frames.peek().blocks;
        // Walks from the top down, so the innermost block of the requested kind is returned. With
        // blocks [TOPLEVEL, FOR, IF, FOR], a FOR search returns the last one. Returns null if
        // there is no block of that kind.
        for(int iStack = stack.size() - 1; iStack >= 0; --iStack) {
            Block stackBlock = stack.get(iStack);
            if (stackBlock.type == kind) {
                return stackBlock;
            }
        }
        return null;
    }
    
    // TODO review this
    final Block findBlockContainingVariable(String identifier) {
        // Iterates in push order, so when several blocks hold the same name, the outermost one is
        // returned.
        for(Iterator<Block> iStack = frames.peek().blocks.iterator(); iStack.hasNext();) {
            Block stackBlock = iStack.next();
            
            if (stackBlock.variables.contains(identifier)) return stackBlock;
        }
        return null;
    }
    
    public final Block getCurrentBlock() {
        return frames.peek().blocks.peek();
    }
    
    public final String getCurrentFrameName() {
        return frames.peek().callName;
    }
    
    public final boolean isCaseSensitive() {
        return caseSensitive;
    }
    
    public final void popFrame() {
        frames.pop();
    }
    
    public void addVariable(Variable variable) throws RedeclarationException {
        // Adds only to the innermost block; a RedeclarationException from the checked container
        // propagates.
        getCurrentBlock().variables.add(variable.getName(), variable);
    }
    
    public Variable getVariable(String identifier) throws UndeclaredIdentifierException {
        Block block = findBlockContainingVariable(identifier);
        if (block != null) {
            return block.variables.get(identifier);
        } else {
            // An identifier that is not found in the current frame yields null rather than an
            // exception.
            return null;
        }
    }
}
