package construction;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/** Makes instances without running a constructor, through the runtime's Unsafe (JDK and Android). */
public final class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    private InstanceAllocator() {
    }

    public Object newInstance(Class<?> type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        try {
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
        } catch (InvocationTargetException e) {
            // An interface or abstract class is refused with InstantiationException.
            throw (Exception) e.getCause();
        }
    }
}
