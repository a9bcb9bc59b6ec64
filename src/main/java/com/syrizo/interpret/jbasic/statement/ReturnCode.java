package com.syrizo.interpret.jbasic.statement;

import com.syrizo.shared.Description;

/**
 * This class controls some behavior of the execution of statements, mostly:
 * <ol>
 * <li>sanity: return some SUCCESS or ERROR code on each execution</li>
 * <li>branch instructions (DO LOOP, EXIT, NEXT)</li>
 * </ol>
 * 
 * 
 */
public class ReturnCode implements Description {
    
    public static class Error extends ReturnCode {
        private String msg;
        Error(String msg) {
            super("ERROR");
            this.msg = msg;
        }
        
        public String message() { return msg; }
    }

    public static final ReturnCode EXIT_DO = new ReturnCode("EXIT DO");
    public static final ReturnCode LOOP_DOWHILE = new ReturnCode("LOOP");
    
    public static final ReturnCode EXIT_FOR = new ReturnCode("EXIT FOR");
    public static final ReturnCode NEXT_FOR = new ReturnCode("NEXT FOR");
    public static final ReturnCode EXIT_SUB = new ReturnCode("EXIT SUB");
    public static final ReturnCode EXIT_FUNCTION = new ReturnCode("EXIT FUNCTION");
    public static final ReturnCode END = new ReturnCode("END");
    public static final ReturnCode SUCCESS = new ReturnCode("OK");
    public static final ReturnCode ERROR(String message) {
        return new Error(message);
    }

    private final String desc;

    protected ReturnCode(String desc) {
        this.desc = desc;
    }

    public String describe() {
        return desc;
    }
}
