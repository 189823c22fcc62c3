/*
 * Guards annotated calls by reading client identity headers and rejecting the call unless
 * AuthorizationService accepts the credentials. For each invocation it logs the method and
 * resolves the AuthorizeClient annotation. It then takes HttpHeaders from the argument slot the
 * annotation names and requires the owner id, Authorization and application name headers. It
 * authenticates before proceeding. A failed check throws UnauthorizedException, and the target
 * method is not invoked.
 */
package org.melmevik.security.interceptor;

import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;
import javax.ws.rs.core.HttpHeaders;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.Validate;
import org.melmevik.commons.exception.UnauthorizedException;
import org.melmevik.security.service.AuthorizationService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Interceptor
public class ClientAuthorizationInterceptor {
	private static final Logger LOG = LoggerFactory
			.getLogger(ClientAuthorizationInterceptor.class);

	public static final String AUTHORIZATION_HEADER = "Authorization";
	public static final String APPLICATION_OWNER_ID = "ApplicationOwnerId";
	public static final String APPLICATION_NAME = "ApplicationName";

	@Inject
	private AuthorizationService authenticationService;

	@AroundInvoke
	public Object aroundInvoke(InvocationContext context) throws Exception {
		LOG.info("Executing operation {}.", context.getMethod()
				.toGenericString());
		// The invoked method's own annotation comes first, else the target class's (or an
		// inherited) one. When neither is present, the call proceeds with no checks.
		AuthorizeClient authClient = context.getMethod().getAnnotation(
				AuthorizeClient.class);
		if (authClient == null) {
			authClient = context.getTarget().getClass().getAnnotation(AuthorizeClient.class);
		}
		if (authClient != null) {
			Object[] parameters = context.getParameters();
			// The argument at that index must be an HttpHeaders. Another type raises
			// ClassCastException, and an index past the argument count raises
			// ArrayIndexOutOfBoundsException.
			HttpHeaders httpHeaders = (HttpHeaders) parameters[authClient
					.httpHeaderPosition()];
			Validate.notNull(httpHeaders, "HttpHeaders is missing.");
			
			String applicationOwnerId = httpHeaders
					.getHeaderString(APPLICATION_OWNER_ID);
			// Headers are checked in this order: owner id, Authorization, then application name.
			// The first missing one fails through Validate before any database lookup:
			// NullPointerException when the header is absent, IllegalArgumentException when it is
			// blank.
			Validate.notBlank(applicationOwnerId,
					"Please provide 'ApplicationOwnerId' in header.");
			
			String authCredentials = httpHeaders
					.getHeaderString(AUTHORIZATION_HEADER);
			Validate.notBlank(authCredentials,
					"Please provide 'Basic-Authentication' in header.");
			
			String applicationName = httpHeaders
					.getHeaderString(APPLICATION_NAME);
			Validate.notBlank(applicationName,
					"Please provide 'ApplicationName' in header.");
			
			boolean authenticationStatus = authenticationService
					.authenticate(authCredentials, applicationOwnerId,
							applicationName);
			LOG.info(
					"Method:{}, applicationOwnerId:{}, applicationName:{}",
					context.getMethod().toGenericString(), applicationOwnerId,applicationName);
			// isFalse on the autoboxed result is simply !authenticationStatus. Exceptions thrown
			// inside authenticate, such as for malformed credentials, propagate as they are and do
			// not become UnauthorizedException.
			if (BooleanUtils.isFalse(authenticationStatus)) {
				throw new UnauthorizedException(
						"Un-authorized application client. "
								+ "Make sure you have used correctly "
								+ "'apiKey' and 'apiSecret' shall be part of "
								+ "BasicAuthentication. "
								+ "Please check headers for 'applicationName' and "
								+ "'applicationOwnerId' entries aswell.");
			}
		}
		return context.proceed();
	}

}
