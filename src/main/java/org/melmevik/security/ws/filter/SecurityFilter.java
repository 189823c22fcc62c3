/*
 * Rejects incoming REST requests unless their headers name an application owner and an application
 * name and carry credentials that the authorization service accepts. The filter method runs as a
 * unit of work, so the service's checks happen inside it. Headers are checked in a fixed order
 * (owner, credentials, then name), and the first missing one stops the request.
 */
package org.melmevik.security.ws.filter;

import java.io.IOException;

import javax.inject.Inject;
import javax.interceptor.Interceptors;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.Validate;
import org.melmevik.commons.exception.UnauthorizedException;
import org.melmevik.hibernate.interceptor.UnitOfWork;
import org.melmevik.hibernate.interceptor.UnitOfWorkInterceptor;
import org.melmevik.security.service.AuthorizationService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
@SuppressWarnings("PMD.AtLeastOneConstructor")
@Interceptors(UnitOfWorkInterceptor.class)
public class SecurityFilter implements ContainerRequestFilter {

    private static final Logger LOG = LoggerFactory.getLogger(SecurityFilter.class);

    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String APPLICATION_OWNER_ID = "ApplicationOwnerId";
    public static final String APPLICATION_NAME = "ApplicationName";

    @Inject
    private AuthorizationService authenticationService;

    @Override
    @UnitOfWork
    public void filter(ContainerRequestContext requestContext) throws IOException {
        // Boolean.valueOf is true only for the text "true" in any letter case, so an absent or
        // different Internal value goes on to the checks, while a true value skips all of them and
        // the log line.
        if (Boolean.valueOf(requestContext.getHeaderString("Internal"))) {
            return;
        }
        String applicationOwnerId = requestContext.getHeaderString(APPLICATION_OWNER_ID);
        // Validate.notBlank throws on null, empty or whitespace-only values, so the first missing
        // header decides which message the client gets.
        Validate.notBlank(applicationOwnerId, "Please provide ApplicationOwner in header.");

        String authCredentials = requestContext.getHeaderString(AUTHORIZATION_HEADER);
        Validate.notBlank(authCredentials, "Please provide basic authentication in header.");

        String applicationName = requestContext.getHeaderString(APPLICATION_NAME);
        Validate.notBlank(applicationName, "Please provide ApplicationName in header.");

        boolean authenticationStatus = authenticationService.authenticate(authCredentials, applicationOwnerId, applicationName);

        if (BooleanUtils.isFalse(authenticationStatus)) {
            throw new UnauthorizedException("Un-authorized application client. "
                    + "Make sure you have used correctly 'apiKey' and 'apiSecret' " + "shall be part of BasicAuthentication. "
                    + "Please check headers for 'applicationName' and 'applicationOwnerId' entries aswell.");
        }
        // Reached only after authentication succeeds, and the credentials are left out of the
        // message.
        LOG.info("Method:{}, applicationOwnerId:{}, applicationName:{}", requestContext.getMethod(), applicationOwnerId, applicationName);
    }

}
