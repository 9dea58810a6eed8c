package flags;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List<Object> entries = new ArrayList<>();
}
