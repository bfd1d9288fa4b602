// Stand-in for AE2's level emitter.
package appeng.parts.automation;

import appeng.api.parts.IPartItem;
import appeng.util.Platform;
import net.minecraft.nbt.CompoundTag;

public class AbstractLevelEmitterPart extends UpgradeablePart {
    public boolean on;
    private boolean sent;

    public AbstractLevelEmitterPart(IPartItem<?> partItem) {
        super(partItem);
    }

    public void updateState() {
        if (on != sent) {
            sent = on;
            var be = getHost().getBlockEntity();
            Platform.notifyBlocksOfNeighbors(be.m_58904_(), be.m_58899_());
            Platform.notifyBlocksOfNeighbors(be.m_58904_(), be.m_58899_().m_121945_(getSide()));
        }
    }

    /**
     * Empty in this stub; AE2's emitter writes its reporting value to the tag.
     */
    public void writeToNBT(CompoundTag data) {
    }

    public void readFromNBT(CompoundTag data) {
    }
}
