package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.blankj:rxbus (not served): subscribers register a Callback for one event type
 * under a key object; post hands an event to every callback of its type, on the posting thread.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Object[]> subscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized <T> void subscribe(Object subscriber, Callback<T> callback) {
        Class<?> type = (Class<?>) ((ParameterizedType) callback.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        subscriptions.add(new Object[]{subscriber, type, callback});
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<Object[]> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Object[] s : targets) {
            if (((Class<?>) s[1]).isInstance(event)) {
                ((Callback<Object>) s[2]).onEvent(event);
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i)[0] == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
