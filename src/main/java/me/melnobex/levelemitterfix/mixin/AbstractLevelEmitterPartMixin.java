package me.melnobex.levelemitterfix.mixin;

import appeng.api.parts.IPartItem;
import appeng.hooks.ticking.TickHandler;
import appeng.parts.automation.AbstractLevelEmitterPart;
import appeng.parts.automation.UpgradeablePart;
import appeng.util.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap = false keeps the injection targets below as written, without mapping their names.
 */
@Mixin(value = AbstractLevelEmitterPart.class, remap = false)
public abstract class AbstractLevelEmitterPartMixin extends UpgradeablePart {

    @Unique
    private static final String NEIGHBOR_UPDATE_PENDING_TAG = "levelemitterfix:pendingNeighborUpdate";

    @Unique
    private boolean levelemitterfix$neighborUpdatePending;

    @Unique
    private boolean levelemitterfix$shouldResendNeighborUpdate;

    @Unique
    private int levelemitterfix$neighborUpdateCounter;

    public AbstractLevelEmitterPartMixin(IPartItem<?> partItem) {
        super(partItem);
    }

    /**
     * Resends the neighbor update that was still pending when this part was saved.
     */
    @Inject(method = "updateState", at = @At("HEAD"))
    private void levelemitterfix$resendAfterLoad(CallbackInfo ci) {
        // A neighbor update was pending when this part was saved, so send it again now
        if (this.levelemitterfix$shouldResendNeighborUpdate && !isClientSide()) {
            // Cleared before notifying, so an updateState call reached again during the
            // notifications cannot resend a second time.
            this.levelemitterfix$shouldResendNeighborUpdate = false;

            // Notify the neighbors of both this block and the target block
            final BlockEntity be = this.getHost().getBlockEntity();
            Platform.notifyBlocksOfNeighbors(be.m_58904_(), be.m_58899_());
            Platform.notifyBlocksOfNeighbors(be.m_58904_(), be.m_58899_().m_121945_(getSide()));

            // Track the resent update as pending again
            this.levelemitterfix$setNeighborUpdatePending();
        }
    }

    /**
     * Marks a neighbor update as pending after updateState notified the neighbors.
     */
    @Inject(method = "updateState", at = @At(value = "INVOKE", target = "Lappeng/util/Platform;notifyBlocksOfNeighbors(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V", ordinal = 1, shift = At.Shift.AFTER))
    private void levelemitterfix$afterNotify(CallbackInfo ci) {
        // ordinal = 1 hooks after the second notifyBlocksOfNeighbors call in updateState, once
        // both notifications have gone out.
        this.levelemitterfix$setNeighborUpdatePending();
    }

    @Unique
    private void levelemitterfix$setNeighborUpdatePending() {
        // Pending updates are only tracked on the server
        final BlockEntity be = this.getHost().getBlockEntity();
        if (be.m_58904_() == null || be.m_58904_().m_5776_())
            return;

        // Clear the flag on a later tick once the update could reach loaded blocks
        levelemitterfix$neighborUpdatePending = true;
        // Each schedule bumps the counter, so an older callable sees a mismatch and leaves the
        // flag for the newer one.
        final int savedCounter = ++levelemitterfix$neighborUpdateCounter;
        final BlockPos self = be.m_58899_();
        final BlockPos target = self.m_121945_(this.getSide());
        TickHandler.instance().addCallable(be.m_58904_(), world -> {
            // Only the most recently scheduled callable may clear the flag
            if (levelemitterfix$neighborUpdateCounter == savedCounter) {
                // Both this block and the target must be loaded
                if (world.m_46805_(self) && world.m_46805_(target))
                    levelemitterfix$neighborUpdatePending = false;
            }
        });
    }

    /**
     * Saves the pending flag so the neighbor update can be resent after the part is loaded again.
     */
    @Inject(method = "writeToNBT", at = @At("TAIL"))
    private void levelemitterfix$write(CompoundTag data, CallbackInfo ci) {
        // Nothing is written when neither an update is pending nor a resend is still due
        if (levelemitterfix$neighborUpdatePending || this.levelemitterfix$shouldResendNeighborUpdate) {
            data.m_128379_(NEIGHBOR_UPDATE_PENDING_TAG, true);
        }
    }

    /**
     * Loads the flag that makes the next updateState() call resend the neighbor update.
     */
    @Inject(method = "readFromNBT", at = @At("TAIL"))
    private void levelemitterfix$read(CompoundTag data, CallbackInfo ci) {
        levelemitterfix$shouldResendNeighborUpdate = data.m_128471_(NEIGHBOR_UPDATE_PENDING_TAG);
    }

}
