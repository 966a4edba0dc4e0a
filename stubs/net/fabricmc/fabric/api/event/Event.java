// Stand-in for Fabric API: the invoker calls the listeners in order; the first non-PASS answer wins, else PASS.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.*;
import net.minecraft.world.InteractionResult;

public class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	public Event(Class<T> type) {
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T listener : listeners) {
				Object result = method.invoke(listener, args);
				if (result != null && result != InteractionResult.PASS) return result;
			}
			return method.getReturnType() == void.class ? null : InteractionResult.PASS;
		});
	}

	public void register(T listener) { listeners.add(listener); }
	public T invoker() { return invoker; }
}
