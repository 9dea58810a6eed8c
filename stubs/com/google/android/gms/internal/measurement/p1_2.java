// Stand-in: holder of the q1_2 flag group.
package com.google.android.gms.internal.measurement;

public final class p1_2 {
    public static final c1_2<c1_2<q1_2>> b = new c1_2<>(new c1_2<>(new q1_2()));
}
