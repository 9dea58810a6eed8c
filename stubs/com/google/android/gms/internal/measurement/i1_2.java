// Stand-in: holder of the j1_2 flag group.
package com.google.android.gms.internal.measurement;

public final class i1_2 {
    public static final c1_2<c1_2<j1_2>> b = new c1_2<>(new c1_2<>(new j1_2()));
}
