// Stand-in for AE2's upgradeable part.
package appeng.parts.automation;

import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import net.minecraft.core.Direction;

public class UpgradeablePart {
    public IPartHost host;
    public Direction side;

    /**
     * Ignores partItem, which AE2's part keeps.
     */
    public UpgradeablePart(IPartItem<?> partItem) {
    }

    public IPartHost getHost() {
        return host;
    }

    public Direction getSide() {
        return side;
    }

    public boolean isClientSide() {
        return host.getBlockEntity().m_58904_().clientSide;
    }
}
