// Stand-in for com.TryRoom, an outside class of the ad path that no registry serves.
// It does nothing: the free edition's ads are not rebuilt here (see README).
package com;

public class TryRoom {
    public static void DianePie() {
    }
}
