/*
 * Creates every view of a layout during inflation so it can swap in registered replacement
 * classes, record each view's chameleon style and apply the theme. onCreateView first tries a
 * substitute for the qualified tag name, then lets the AppCompat delegate build the view and looks
 * for a substitute of the class it produced, and finally builds the named class itself by
 * reflection. Subclasses register substitutes in registerWidgets, which the constructor calls, and
 * pick through shouldBreakThemeChain the subtrees that skip applyTheme. Reflected constructors are
 * cached per class name.
 */
package com.sydato.common.chameleon.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.common.R;
import com.sydato.common.chameleon.ChameleonStyleGraph;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflater factory that creates each view of a layout itself: a registered replacement class
 * takes the place of the class named in the layout (or of the class AppCompat would create for
 * it), every view gets its style attribute as its chameleon style, and the theme is applied to it
 * unless an ancestor breaks the theme chain. A replacement class that is not present is skipped.
 */
public abstract class ThemeLayoutInflaterFactory<T> implements LayoutInflater.Factory2 {

    /**
     * Packages tried in order for tag names without a dot; the first where the class loads wins,
     * so "Button" becomes android.widget.Button.
     */
    private static final String[] PLATFORM_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final AppCompatActivity activity;
    private final T theme;
    /**
     * Qualified view class name to replacement class name, filled through substituteWidget while
     * registerWidgets runs.
     */
    private final Map<String, String> substitutes = new HashMap<>();
    /**
     * Two-argument constructors by class name, so each class is looked up by reflection once.
     */
    private final Map<String, Constructor<? extends View>> constructors = new HashMap<>();

    protected ThemeLayoutInflaterFactory(AppCompatActivity activity, T theme) {
        this.activity = activity;
        this.theme = theme;
        ChameleonStyleGraph.INSTANCE.attach(activity.getResources());
        // registerWidgets runs inside this constructor, before a subclass's own field
        // initializers, so it can rely only on what is set here.
        registerWidgets();
    }

    public abstract void registerWidgets();

    protected abstract boolean shouldBreakThemeChain(View view);

    protected abstract void applyTheme(View view, T theme);

    /**
     * A second call for the same view class replaces the earlier replacement.
     */
    protected void substituteWidget(String viewClassName, String replacementClassName) {
        substitutes.put(viewClassName, replacementClassName);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        // Fragment tags go to the activity, which creates the fragment and returns its view.
        if ("fragment".equals(name)) {
            return activity.onCreateView(parent, name, context, attrs);
        }
        if ("ViewStub".equals(name)) {
            // Left to the inflater, which hands the stub the inflater it inflates with later.
            return null;
        }

        String className = qualify(name);
        // With no substitute registered, get gives null and instantiate returns null without
        // trying anything.
        View view = instantiate(substitutes.get(className), context, attrs);
        if (view == null) {
            // The delegate may return a subclass of its own for the tag, so that class's name is
            // looked up too, letting a replacement registered for it apply.
            view = activity.getDelegate().createView(parent, name, context, attrs);
            if (view != null) {
                View replacement = instantiate(substitutes.get(view.getClass().getName()), context, attrs);
                if (replacement != null) {
                    view = replacement;
                }
            } else {
                // Neither path made a view: the named class is built directly; a missing class or
                // constructor gives null, and the inflater then creates the view itself.
                view = instantiate(className, context, attrs);
            }
        }
        if (view == null) {
            return null;
        }

        // The tag's style attribute, 0 when absent; a theme attribute is resolved to the style it
        // names, and an unresolved one becomes 0 and then NO_STYLE.
        int style = attrs.getStyleAttribute();
        if (style != 0 && "attr".equals(context.getResources().getResourceTypeName(style))) {
            TypedValue value = new TypedValue();
            style = context.getTheme().resolveAttribute(style, value, true) ? value.resourceId : 0;
        }
        // Set before applyTheme so theming code can read it through StyleUtil.getChameleonStyle.
        view.setTag(R.id.chameleon_style, style != 0 ? style : StyleUtil.NO_STYLE);

        if (theme != null && !isThemeChainBroken(view, parent)) {
            applyTheme(view, theme);
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /**
     * The new view is not attached yet, so the walk starts at the parent argument and climbs while
     * getParent returns a View.
     */
    private boolean isThemeChainBroken(View view, @Nullable View parent) {
        if (shouldBreakThemeChain(view)) {
            return true;
        }
        Object ancestor = parent;
        while (ancestor instanceof View) {
            if (shouldBreakThemeChain((View) ancestor)) {
                return true;
            }
            ancestor = ((View) ancestor).getParent();
        }
        return false;
    }

    /** The class name for a layout tag: platform tags without a package get theirs. */
    private String qualify(String name) {
        if (name.indexOf('.') >= 0) {
            return name;
        }
        for (String prefix : PLATFORM_PREFIXES) {
            try {
                Class.forName(prefix + name);
                return prefix + name;
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        // An unfound name is returned as given; instantiate then gets ClassNotFoundException and
        // returns null.
        return name;
    }

    @Nullable
    private View instantiate(@Nullable String className, Context context, AttributeSet attrs) {
        if (className == null) {
            return null;
        }
        try {
            Constructor<? extends View> constructor = constructors.get(className);
            if (constructor == null) {
                constructor = Class.forName(className).asSubclass(View.class)
                        .getConstructor(Context.class, AttributeSet.class);
                constructors.put(className, constructor);
            }
            return constructor.newInstance(context, attrs);
        } catch (ClassNotFoundException | NoSuchMethodException | ClassCastException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            // Other reflective failures, such as the constructor throwing or the class being
            // abstract, are rethrown unchecked; a throwing constructor's own exception becomes the
            // cause.
            throw new IllegalStateException("Cannot create " + className, e.getCause() != null ? e.getCause() : e);
        }
    }
}
