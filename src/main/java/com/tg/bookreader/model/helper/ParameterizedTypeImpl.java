/*
 * Describes the generic type List of a given class at run time. Gson then turns a JSON array into
 * typed objects, for example fromJson(json, new ParameterizedTypeImpl(Book.class)) yields a List
 * of Book instead of untyped maps.
 */
package com.tg.bookreader.model.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List<cls>, for Gson to parse a JSON array into.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class cls;

    public ParameterizedTypeImpl(Class cls) {
        this.cls = cls;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{cls};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // null because List is a top-level type with no enclosing class.
        return null;
    }
}
