/*
 * A Robolectric shadow of Resources that changes only getIdentifier: it removes one leading '@'
 * from the name and then calls the real, unshadowed method with the other arguments unchanged.
 */
package net.welnoro.findcouples;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Gives the host a device's getIdentifier, which skips a leading '@' in a name such as
 * "@drawable/yellow0". Registered in robolectric.properties.
 */
@Implements(Resources.class)
public class ShadowDeviceResources extends ShadowResources {
    /**
     * Robolectric fills this with the Resources instance being shadowed, so calls can be routed
     * back to it.
     */
    @RealObject private Resources realResources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Only one leading '@' is removed: "@drawable/yellow0" becomes "drawable/yellow0", and
        // names without it pass unchanged.
        String plain = name.startsWith("@") ? name.substring(1) : name;
        // @Direct calls the real Resources method rather than this shadow; without it the call
        // would come back here and recurse.
        return reflector(ResourcesReflector.class, realResources).getIdentifier(plain, defType, defPackage);
    }

    /**
     * This interface gives the reflector a typed way to reach the real getIdentifier of the
     * Resources class.
     */
    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
