// Stand-in for the Firebase Realtime Database library, which is not served here: a small tree kept in memory.
// getValue(Class) maps a child map onto a class through its setters or fields, as the real library does.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(e.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(v)) {
            return v;
        }
        if (v instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number n = (Number) v;
            // Numbers are narrowed with no range check, so a stored long beyond the int range
            // wraps here, while the library throws a DatabaseException for it.
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
        }
        if (v instanceof Map && !boxed.isPrimitive() && !boxed.getName().startsWith("java.")) {
            return toBean((Map<?, ?>) v, boxed);
        }
        throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String name = String.valueOf(e.getKey());
                String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                boolean set = false;
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setterName) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                        set = true;
                        break;
                    }
                }
                for (Class<?> c = type; !set && c != Object.class; c = c.getSuperclass()) {
                    try {
                        Field f = c.getDeclaredField(name);
                        f.setAccessible(true);
                        f.set(bean, convert(e.getValue(), f.getType()));
                        set = true;
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " cannot be built from the database: " + e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }
}
