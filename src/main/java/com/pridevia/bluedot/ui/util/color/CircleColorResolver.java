package com.pridevia.bluedot.ui.util.color;

import com.pridevia.bluedot.domain.entity.Waypoint;

/**
 * Colours of the map's comment circles by order: red for 0, then orange, yellow and green, and
 * blue for 4 and above. Translucent, so the map and overlapping circles stay visible.
 */
public class CircleColorResolver {

    private static final int[] COLORS = {0x55F44336, 0x55FF9800, 0x55FFC107, 0x554CAF50, 0x552196F3};

    public static int resolve(Waypoint waypoint) {
        int order = Math.max(0, Math.min(waypoint.getOrder(), COLORS.length - 1));
        return COLORS[order];
    }
}
