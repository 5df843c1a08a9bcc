package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ContextValue;
import com.prilaren.si.servicecode.ExecutionContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CloneCommand implements Command {

    public final static String COMMAND_NAME = "clone";

    @Override
    public String getName() {
        return COMMAND_NAME;
    }

    @Override
    public void execute(ExecutionContext ctx, Object[] params) throws Exception {
        ContextValue resultValue = (ContextValue) params[0];
        Object source = params[1] instanceof ContextValue ? ctx.getVariable((ContextValue) params[1]) : params[1];
        Class<?> clazz = source.getClass();

        Object test = null;
        Method method;
        try {
            method = clazz.getMethod("clone");
            test = method.invoke(source);
        } catch (NoSuchMethodException e) {
            // no public clone method, fall back to a copy constructor
        }

        Constructor constructor = null;
        if (test == null){
            for (Constructor constr : clazz.getConstructors()){
                Class<?>[] test2 = constr.getParameterTypes();
                if (test2.length == 1 && test2[0].isAssignableFrom(clazz)){
                    constructor = constr;
                    break;
                }
            }

            if (constructor != null)
                test = constructor.newInstance(source);
        }

        if (test == null){
            throw new ClassNotFoundException("Can't clone a object from type: '" + clazz.getName() + "', no clone constructor found!");
        }

        ctx.setVariable(resultValue, test);
    }
}
