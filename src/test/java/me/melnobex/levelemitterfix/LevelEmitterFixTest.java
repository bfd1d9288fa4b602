/*
 * Checks that an emitter switched on, updated and saved to a tag passes its state to a fresh
 * emitter, whose next updateState must notify its own block and its side neighbor.
 */
package me.melnobex.levelemitterfix;

import static org.junit.Assert.assertEquals;

import appeng.parts.automation.AbstractLevelEmitterPart;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.Test;

public class LevelEmitterFixTest {
    /**
     * Shared by both emitters, so all their notifications land in one list.
     */
    private final Level level = new Level();

    private AbstractLevelEmitterPart emitter() {
        AbstractLevelEmitterPart emitter = new AbstractLevelEmitterPart(null);
        emitter.host = () -> new BlockEntity(level, new BlockPos(0, 0, 0));
        emitter.side = new Direction(1, 0, 0);
        return emitter;
    }

    @Test
    public void resendsTheUpdatePendingWhenSaved() {
        AbstractLevelEmitterPart saved = emitter();
        saved.on = true;
        saved.updateState();
        CompoundTag data = new CompoundTag();
        saved.writeToNBT(data);
        AbstractLevelEmitterPart loaded = emitter();
        loaded.readFromNBT(data);
        // Drops earlier notifications so only the loaded emitter's are compared.
        level.neighborUpdates.clear();
        loaded.updateState();
        // Origin moved by side (1,0,0) gives the second position, (1,0,0).
        assertEquals(List.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0)), level.neighborUpdates);
    }
}
