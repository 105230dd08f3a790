/*
 * Stand-in for xUtils 3's view injection: sets an activity's content view from @ContentView, fills
 * each @ViewInject field and binds each @Event method of the class and of every superclass. An id
 * missing from the layout leaves the field null and binds nothing.
 */
package org.xutils.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewInjector {

    private interface Finder {
        View find(int id);
    }

    public void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); own(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        inject(activity, activity::findViewById);
    }

    public void inject(Object holder, View view) {
        inject(holder, view::findViewById);
    }

    /** Classes of the platform and the support library are not searched. */
    private static boolean own(Class<?> c) {
        return c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java.");
    }

    private static void inject(Object target, Finder finder) {
        for (Class<?> c = target.getClass(); own(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                View view = viewInject == null ? null : finder.find(viewInject.value());
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : event.value()) {
                    View view = finder.find(id);
                    if (view == null) {
                        continue;
                    }
                    // Only item-click and click listeners are bound here, and any other type
                    // throws, unlike xUtils, which also binds other listener types such as long
                    // clicks.
                    if (event.type() == AdapterView.OnItemClickListener.class) {
                        ((AdapterView<?>) view).setOnItemClickListener(
                                (parent, item, position, rowId) -> call(method, target, parent, item, position, rowId));
                    } else if (event.type() == View.OnClickListener.class) {
                        view.setOnClickListener(v -> call(method, target, v));
                    } else {
                        throw new IllegalArgumentException("listener type not supported: " + event.type());
                    }
                }
            }
        }
    }

    private static void call(Method method, Object target, Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
