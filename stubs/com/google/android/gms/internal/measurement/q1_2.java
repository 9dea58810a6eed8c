// Stand-in for a measurement flag group, which has no members here.
package com.google.android.gms.internal.measurement;

public final class q1_2 {
}
