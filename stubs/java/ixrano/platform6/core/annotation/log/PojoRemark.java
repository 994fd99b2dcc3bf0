// Stand-in for the platform's PojoRemark annotation (platform code outside this module).
package ixrano.platform6.core.annotation.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table, object and label of a DTO.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PojoRemark {
    String table() default "";

    String object() default "";

    String name() default "";
}
