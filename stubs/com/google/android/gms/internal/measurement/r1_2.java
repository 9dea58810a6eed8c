// Stand-in: the string flag.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class r1_2 {
    public static final Supplier<String> a = e1_2.a.h(0, "measurement.string_flag", "");
}
