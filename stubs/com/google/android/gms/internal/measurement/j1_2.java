// Stand-in: a flag group with no members.
package com.google.android.gms.internal.measurement;

public final class j1_2 {
}
