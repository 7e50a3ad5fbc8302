/*
 * Field annotation kept at runtime that carries a view id and a click flag, off by default.
 */
package com.cyviro.xs.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
	/** ID */
	int id();

	boolean click() default false;
}
