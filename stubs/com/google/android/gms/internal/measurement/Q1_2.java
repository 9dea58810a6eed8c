// Stand-in: the test flags' store.
package com.google.android.gms.internal.measurement;

public final class Q1_2 {
    public static final e1_2 a = new e1_2();
}
