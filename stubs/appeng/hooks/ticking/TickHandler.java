// Stand-in for AE2's tick handler.
package appeng.hooks.ticking;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.world.level.Level;

public class TickHandler {
    private static final TickHandler INSTANCE = new TickHandler();
    private final Map<Level, List<Consumer<Level>>> callables = new HashMap<>();

    public static TickHandler instance() {
        return INSTANCE;
    }

    public void addCallable(Level level, Consumer<Level> callable) {
        callables.computeIfAbsent(level, queued -> new ArrayList<>()).add(callable);
    }

    /**
     * Nothing calls this on its own, unlike AE2's level tick.
     */
    public void tick(Level level) {
        List<Consumer<Level>> queued = callables.remove(level);
        if (queued != null)
            queued.forEach(callable -> callable.accept(level));
    }
}
