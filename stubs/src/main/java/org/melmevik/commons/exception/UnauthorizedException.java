// Stand-in for the maker's commons library, which no registry serves.
package org.melmevik.commons.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Refuses a client: the JAX-RS host answers 401.
 */
public class UnauthorizedException extends WebApplicationException {
	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String message) {
		super(message, Response.Status.UNAUTHORIZED);
	}
}
