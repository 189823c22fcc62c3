/*
 * Answers GET hello/{name} with a greeting naming the path segment and the client's
 * application-name header, and binds ClientAuthorizationInterceptor around the @AuthorizeClient
 * method.
 */
package org.melmevik.security.example;

import javax.interceptor.Interceptors;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;

import org.melmevik.security.interceptor.AuthorizeClient;
import org.melmevik.security.interceptor.ClientAuthorizationInterceptor;

@Path("hello")
@Interceptors(ClientAuthorizationInterceptor.class)
public class HelloResource {

	/** The HttpHeaders argument stands at the default httpHeaderPosition, 1. */
	@GET
	@Path("{name}")
	@AuthorizeClient
	public String hello(@PathParam("name") String name, @Context HttpHeaders headers) {
		// getHeaderString gives null for an absent header, so the greeting would then end in
		// "null".
		return "Hello " + name + " from "
				+ headers.getHeaderString(ClientAuthorizationInterceptor.APPLICATION_NAME);
	}
}
