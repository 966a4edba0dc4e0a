/*
 * Placement of an acorn on a leaf: the face it sits on, its offset within the block, rotation and
 * size.
 */
package com.alex.dynamicacorns;

import net.minecraft.core.Direction;

public record AcornSpot(
        Direction face,
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        float scale
) {
    /**
     * NONE has scale zero, so present() reports false for it.
     */
    public static final AcornSpot NONE = new AcornSpot(Direction.DOWN, 0.5D, 0.5D, 0.5D, 0.0F, 0.0F, 0.0F);

    public boolean present() {
        return scale > 0.0F;
    }
}
