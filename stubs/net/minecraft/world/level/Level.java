// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;

public class Level {
    public boolean clientSide;
    public Set<BlockPos> loaded = new HashSet<>();
    /**
     * Not in Minecraft's Level; records notified positions.
     */
    public List<BlockPos> neighborUpdates = new ArrayList<>();

    public boolean m_5776_() {
        return clientSide;
    }

    public boolean m_46805_(BlockPos pos) {
        return loaded.contains(pos);
    }
}
