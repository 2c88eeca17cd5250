package com.garvotec.lib.viewinject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.lib.viewinject.annotation.BindViewById;

import java.lang.reflect.Field;

/**
 * Fills the @BindViewById fields of an object with the views under a root. A field takes the view
 * whose id is named like the field, or like its id(); with a parentId() the view is looked up
 * inside that parent.
 */
public class BindViewUtils {

    private static final BindViewUtils INSTANCE = new BindViewUtils();

    public static BindViewUtils getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Reads the fields declared by the object's own class, which is where the bound views are.
     */
    public void inject(Object target, View root) {
        for (Field field : target.getClass().getDeclaredFields()) {
            BindViewById bind = field.getAnnotation(BindViewById.class);
            if (bind == null) {
                continue;
            }
            View parent = root;
            // Both the parent and the view are looked up by resource name in the app's own
            // package.
            if (!TextUtils.isEmpty(bind.parentId())) {
                parent = root.findViewById(idOf(root, bind.parentId()));
            }
            // An empty id() means the field name itself is the id name.
            String name = TextUtils.isEmpty(bind.id()) ? field.getName() : bind.id();
            // Bound fields may be private.
            field.setAccessible(true);
            try {
                // The id is resolved through root's resources, but the view is searched for under
                // the parent.
                field.set(target, parent.findViewById(idOf(root, name)));
            } catch (IllegalAccessException e) {
                // Rethrown unchecked so that inject declares no exception.
                throw new IllegalStateException(e);
            }
        }
    }

    private static int idOf(View root, String name) {
        return root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
    }
}
