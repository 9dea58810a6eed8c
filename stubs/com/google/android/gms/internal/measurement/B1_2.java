// Stand-in: holder of the C1_2 flag group.
package com.google.android.gms.internal.measurement;

public final class B1_2 {
    public static final c1_2<c1_2<C1_2>> b = new c1_2<>(new c1_2<>(new C1_2()));
}
