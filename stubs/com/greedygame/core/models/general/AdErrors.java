// Stand-in for the GreedyGame SDK (com.greedygame.core.models.general.AdErrors).
package com.greedygame.core.models.general;

public enum AdErrors {
    NO_FILL
}
