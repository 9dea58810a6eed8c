// Stand-in: the primary boolean flag.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class l1_2 {
    public static final Supplier<Boolean> a = e1_2.a.b(0, "measurement.primary_boolean_flag", false);
}
