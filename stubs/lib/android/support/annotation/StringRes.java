/* Stand-in for the support-annotations library's @StringRes: a marker with no effect at run time. */
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface StringRes {
}
