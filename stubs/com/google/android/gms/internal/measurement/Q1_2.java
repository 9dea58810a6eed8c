// Stand-in for the store of the measurement test flags.
package com.google.android.gms.internal.measurement;

public final class Q1_2 {
    public static final e1_2 a = new e1_2();
}
