/*
 * Field annotation kept at runtime that names a view id and a parent id as strings; both default
 * to empty.
 */
package com.garvotec.lib.viewinject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindViewById {

    String id() default "";
    String parentId() default "";
}
