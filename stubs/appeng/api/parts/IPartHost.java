// Stand-in for AE2's part host.
package appeng.api.parts;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface IPartHost {
    BlockEntity getBlockEntity();
}
