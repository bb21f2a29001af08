package com.es.appstore.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Copies bean properties between objects by their public accessors: for each getter of the
 * source (getX, or isX for a boolean) the target's setter setX taking that type is called with
 * its value. Properties the target cannot take are skipped; nulls are copied too.
 */
public class BeanPropertyCopier {

    public static void copyProperties(Object source, Object target)
            throws IllegalAccessException, InvocationTargetException {
        for (Method getter : source.getClass().getMethods()) {
            String property = propertyName(getter);
            if (property == null) {
                continue;
            }
            Method setter;
            try {
                setter = target.getClass().getMethod("set" + property, getter.getReturnType());
            } catch (NoSuchMethodException e) {
                continue;
            }
            setter.invoke(target, getter.invoke(source));
        }
    }

    /**
     * The capitalised property name of a public instance getter without parameters, or null for
     * any other method (getClass included).
     */
    private static String propertyName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return name.substring(3);
        }
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
            return name.substring(2);
        }
        return null;
    }
}
