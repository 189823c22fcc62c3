/*
 * Marks methods or types, inherited by subclasses and visible at runtime, for
 * ClientAuthorizationInterceptor's header checks.
 */
package org.melmevik.security.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.interceptor.InterceptorBinding;

@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface AuthorizeClient {
	// Zero-based argument index that holds the HttpHeaders; 1 means the second argument.
	int httpHeaderPosition() default 1;
}
