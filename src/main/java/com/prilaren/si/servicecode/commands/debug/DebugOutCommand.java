/*
 * Implements the debug.out script command. It joins all of its arguments into one line and prints
 * that line to standard output, first swapping any ContextValue argument for the value the
 * ExecutionContext holds for it.
 */
package com.prilaren.si.servicecode.commands.debug;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ContextValue;
import com.prilaren.si.servicecode.ExecutionContext;

public class DebugOutCommand implements Command {
    public static final String NAME = "debug.out";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void execute(ExecutionContext ctx, Object[] arguments) throws Exception {
        StringBuilder b = new StringBuilder();

        for (int i = 0; i < arguments.length; i++) {
            Object arg = arguments[i];

            if (arg instanceof ContextValue) {
                arg = ctx.getValue((ContextValue) arg);
                // The resolved value is written back into the caller's array, so the arguments
                // array changes as a side effect.
                arguments[i] = arg;
            }

            if (arg instanceof String) {
                b.append((String) arg);
            } else {
                // Non-String values, null included, go through String.valueOf, so a null argument
                // prints as the text null.
                b.append(String.valueOf(arg));
            }
        }

        System.out.println(b.toString());
    }
}
