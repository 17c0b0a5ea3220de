/* Runtime stand-in (stubs/): calls a method of the wrapped object by name; text is turned into enum values. */
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Object RunMethod(String method, Object[] params) throws Exception {
		for (Method m : getObject().getClass().getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (!m.getName().equals(method) || types.length != params.length)
				continue;
			Object[] args = params.clone();
			boolean fits = true;
			for (int i = 0; i < types.length && fits; i++) {
				if (types[i].isEnum() && args[i] instanceof String)
					args[i] = Enum.valueOf((Class<Enum>) types[i], (String) args[i]);
				else if (types[i].isPrimitive())
					fits = args[i] instanceof Number || args[i] instanceof Boolean;
				else
					fits = args[i] == null || types[i].isInstance(args[i]);
			}
			if (fits)
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(method);
	}
}
