package com.shared.base.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the maker's shared TypeTokenBase (com.shared.base, not served by any registry):
 * Gson's TypeToken role for subclasses that name their type argument, e.g.
 * {@code class AppListType extends TypeTokenBase<ArrayList<AppInfo>>}; getType() gives that
 * argument for Gson.fromJson. (Gson's own TypeToken refuses subclasses of subclasses, so this
 * cannot extend it.)
 */
public abstract class TypeTokenBase<T> {

    private final Type type;

    protected TypeTokenBase() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " must name the type argument of TypeTokenBase");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
