/*
 * Offers a static method a that accepts a z1_2 and returns without acting on it.
 */
package app.player;

import com.dravivan.sdk.video.exo.z1_2;

public abstract class NoOpCallbacks {
    public static void a(z1_2 callbacks) {
    }
}
