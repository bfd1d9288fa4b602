// Stand-in for AE2's helpers.
package appeng.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Platform {
    public static void notifyBlocksOfNeighbors(Level level, BlockPos pos) {
        // Only records pos; AE2 notifies the neighboring blocks.
        level.neighborUpdates.add(pos);
    }
}
