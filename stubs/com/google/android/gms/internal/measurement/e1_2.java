// Stand-in for the device's measurement flag store: the host here is the JVM, so a flag's value is
// the system property of its name, read at each get, else the caller's default.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class e1_2 {
    public static final e1_2 a = new e1_2();

    public Supplier<Long> f(long defaultValue, String name, int id) {
        return () -> Long.getLong(name, defaultValue);
    }

    public Supplier<String> h(int id, String name, String defaultValue) {
        return () -> System.getProperty(name, defaultValue);
    }

    public Supplier<Boolean> b(int id, String name, boolean defaultValue) {
        return () -> {
            String value = System.getProperty(name);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        };
    }
}
