/*
 * Checks a Basic Authorization value by decoding it into an API key and secret. It then asks
 * AuthorizedAppsDao for a matching application row for the given owner id and application name,
 * running under @UnitOfWork.
 */
package org.melmevik.security.service;

import java.io.IOException;
import java.util.Base64;
import java.util.StringTokenizer;

import javax.inject.Inject;
import javax.interceptor.Interceptors;

import org.apache.commons.lang3.Validate;
import org.melmevik.hibernate.interceptor.UnitOfWork;
import org.melmevik.hibernate.interceptor.UnitOfWorkInterceptor;
import org.melmevik.security.db.dao.AuthorizedAppsDao;

@Interceptors({ UnitOfWorkInterceptor.class })
public class AuthorizationService {

	@Inject
	private AuthorizedAppsDao authorizedAppsDao;

	@UnitOfWork
	public boolean authenticate(String authCredentials, String ownerId,
			String applicationName) throws IOException {
		Validate.notBlank(authCredentials,
				"Please provide basic authentication in header.");
		Validate.notBlank(ownerId, "ownerId is mandatory.");
		Validate.notBlank(applicationName, "ApplicationName is mandatory.");

		// Strips the first "Basic " occurrence; the remainder must be valid Base64, otherwise
		// decode throws IllegalArgumentException.
		final String encodedApiKeyAndSecret = authCredentials.replaceFirst(
				"Basic ", "");
		Base64.Decoder decoder = Base64.getDecoder();
		byte[] decodedBytes = decoder.decode(encodedApiKeyAndSecret);
		
		String apiKeyAndSecret = new String(decodedBytes, "UTF-8");

		// For example, decoded text "key:secret" gives apiKey "key" and apiSecret "secret". Text
		// with no colon makes the second nextToken throw NoSuchElementException.
		StringTokenizer tokenizer = new StringTokenizer(apiKeyAndSecret, ":");

		final String apiKey = tokenizer.nextToken();
		final String apiSecret = tokenizer.nextToken();

		return authorizedAppsDao.isAuthorizedApp(apiKey, apiSecret,
				applicationName, ownerId);
	}

}
