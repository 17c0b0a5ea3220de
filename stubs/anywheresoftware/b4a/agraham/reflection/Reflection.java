/* Runtime stand-in (stubs/): reflection on Target, or on a class by name. */
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	private static Class<?> type(String name) throws ClassNotFoundException {
		// Only int, float and boolean map to primitive types in this stub, while the Reflection
		// library also takes names such as java.lang.long and java.lang.double.
		switch (name) {
			case "java.lang.int": case "int": return int.class;
			case "java.lang.float": case "float": return float.class;
			case "java.lang.boolean": case "boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		Field f = Class.forName(className).getField(field);
		return f.get(null);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types(types));
		return m.invoke(Target, args);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Method m = Class.forName(className).getMethod(method, types(types));
		return m.invoke(null, args);
	}
}
