// Stand-in: the secondary boolean flag.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class D1_2 {
    public static final Supplier<Boolean> a = e1_2.a.b(0, "measurement.secondary_boolean_flag", false);
}
