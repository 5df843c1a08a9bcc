package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ContextValue;
import com.prilaren.si.servicecode.ExecutionContext;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CreateCommand implements Command {

    public static final String TYPES_PACKAGE = "com.prilaren.si.types";

    public final static String COMMAND_NAME = "create";

    @Override
    public String getName() {
        return COMMAND_NAME;
    }

    @Override
    public void execute(ExecutionContext ctx, Object[] params) throws Exception {
        ContextValue resultValue = (ContextValue) params[0];

        Object type = params[1] instanceof ContextValue ? ctx.getVariable((ContextValue) params[1]) : params[1];

        List<Object> resultArray = ctx.getVariablePath(resultValue);

        String className = (String) type;

        List<Object> paramsCopy = new ArrayList<Object>();
        for (int i = 2; i < params.length; i++) {
            if (params[i] instanceof ContextValue)
                paramsCopy.add(ctx.getVariable(((ContextValue) params[i])));
            else
                paramsCopy.add(params[i]);
        }

        Object result = null;
        if (className.equals("String")) {
            StringBuilder builder = new StringBuilder();
            for (Object o : paramsCopy) {
                if (o instanceof String)
                    builder.append((String) o);
                else
                    builder.append(String.valueOf(o));
            }
            result = builder.toString();
        } else if (className.equals("Number")) {
            if (paramsCopy.size() > 1)
                throw new IllegalArgumentException("create Number has to many arguments");

            if (paramsCopy.size() > 0) {
                if (paramsCopy.get(0) instanceof Integer || paramsCopy.get(0) instanceof Long) {
                    result = ((Number) paramsCopy.get(0)).longValue();
                } else if (paramsCopy.get(0) instanceof Float || paramsCopy.get(0) instanceof Double) {
                    Double d = ((Number) paramsCopy.get(0)).doubleValue();
                    result = d;
                } else
                    throw new IllegalArgumentException("create Number bad argument");
            } else
                result = new Double(0);
        } else if (className.equals("Object")) {
            result = new TreeMap<Object, Object>();

            if (paramsCopy.size() > 0)
                throw new IllegalArgumentException("create Number has to many arguments");
        } else if (className.equals("Array")) {
            result = new ArrayList<Object>();

            for (Object o : paramsCopy)
                ((ArrayList<Object>) result).add(o);
        } else {
            // Get all constructors from a java type
            Class<?> clazz = Class.forName(TYPES_PACKAGE + "." + className);
            Constructor[] constructors = clazz.getConstructors();

            // use the first constructor whose parameter count and types match the passed parameters
            Class<?>[] parameterTypes;
            for (Constructor constructor : constructors) {
                parameterTypes = constructor.getParameterTypes();
                if (parameterTypes.length != paramsCopy.size())
                    continue;

                // check that the passed parameters fit the parameter types
                boolean matches = true;
                for (int i = 0; i < parameterTypes.length; i++) {
                    Object arg = paramsCopy.get(i);
                    if (parameterTypes[i].isPrimitive() ? arg == null : (arg != null && !parameterTypes[i].isInstance(arg)))
                        matches = false;
                }
                if (!matches)
                    continue;

                // Create a new object with the matching constructor
                result = constructor.newInstance(paramsCopy.toArray());
                break;
            }

            if (result == null) {
                throw new ClassNotFoundException("Can't create a object from type: '" + className + "', no matched constructor found!");
            }
        }
        ctx.setVariableAtPath(resultArray, result);
    }
}
