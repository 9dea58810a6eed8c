// Stand-in: a flag holder that supplies its one field.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class c1_2<T> implements Supplier<T> {
    public static final c1_2<e1_2> b = new c1_2<>(e1_2.a);
    public final T a;

    public c1_2(T a) {
        this.a = a;
    }

    @Override
    public T get() {
        return a;
    }
}
