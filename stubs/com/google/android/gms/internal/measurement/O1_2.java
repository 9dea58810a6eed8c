// Stand-in: holder of the test flags' store.
package com.google.android.gms.internal.measurement;

public final class O1_2 {
    public static final c1_2<e1_2> b = new c1_2<>(Q1_2.a);
}
