/*
 * Stand-in for the .NET for Android runtime's TypeManager. The runtime creates the managed peer of
 * each Java instance; here activation binds the instance to its managed type, whose calls the
 * shadows in ManagedSide log under that type.
 */
package mono.android;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
    private static final Map<Object, String> BOUND = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * @param typeName  the managed type, assembly-qualified ("Namespace.Type, Assembly")
     * @param signature the managed constructor's parameter types, separated by ':'; empty for none
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        int parameters = signature.isEmpty() ? 0 : signature.split(":").length;
        if (parameters != args.length) {
            throw new IllegalArgumentException("No constructor of " + typeName + " takes " + args.length
                    + " arguments as (" + signature + ")");
        }
        String type = typeName.split(",", 2)[0];
        BOUND.put(instance, type);
        Log.i(ManagedSide.TAG, "Activate " + type + "(" + signature + ")");
    }

    /** The managed type that {@link #Activate} bound to this instance, or null. */
    static String managedType(Object instance) {
        return BOUND.get(instance);
    }
}
