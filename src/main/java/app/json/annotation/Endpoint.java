/*
 * Declares a method-only annotation kept at runtime, so reflection can read its one optional
 * string value.
 */
package app.json.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint
{
	String value() default "";
}
