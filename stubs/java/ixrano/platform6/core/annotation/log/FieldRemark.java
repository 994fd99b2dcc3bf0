// Stand-in for the platform's FieldRemark annotation (platform code outside this module).
package ixrano.platform6.core.annotation.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table column, the DTO field and the label of a DTO field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldRemark {
    String column() default "";

    String field() default "";

    String name() default "";
}
