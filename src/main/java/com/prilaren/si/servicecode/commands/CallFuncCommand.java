package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ContextValue;
import com.prilaren.si.servicecode.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Command that invokes another function by name
 */
public class CallFuncCommand implements Command {

    public final static String COMMAND_NAME = "callFunc";

    @Override
    public String getName() {
        return COMMAND_NAME;
    }

    @Override
    public void execute(ExecutionContext ctx, Object[] params) throws Exception {
        String commandName;

        Object function = params[0];
        if (function instanceof ContextValue) {
            function = ctx.getVariable((ContextValue) function);
        }

        if (function instanceof String) {
            commandName = (String) function;
        } else {
            commandName = function.toString();
        }

        List<Object> paramsCopy = new ArrayList<Object>();
        for (int i = 1; i < params.length; i++) {
            try {
                if (params[i] instanceof ContextValue) {
                    paramsCopy.add(ctx.getVariable(((ContextValue) params[i])));
                } else {
                    paramsCopy.add(params[i]);
                }
            } catch (IndexOutOfBoundsException e) {
                paramsCopy.add(null);
            }
        }

        ctx.callFunction(commandName, paramsCopy.toArray());
    }
}
