// Stand-in for a Checker-Framework-style meta-annotation that checker-qual does not ship: it marks
// an annotation as a method qualifier (app.annotations.MethodFlag, MethodScope, MethodTag). A plain
// marker, no checker reads it.
package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface MethodQualifier { }
