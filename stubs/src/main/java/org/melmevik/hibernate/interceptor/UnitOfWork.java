// Stand-in for the maker's Hibernate library, which no registry serves.
package org.melmevik.hibernate.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that UnitOfWorkInterceptor runs inside one Hibernate session and transaction.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UnitOfWork {
}
