/*
 * Runs the default Bean Validation validator on both registration requests, the manager one made
 * by its builder and the REST one filled by setters, and compares the messages of the violations.
 * Each side is checked once with all three fields failing and once with all valid.
 */
package org.melmevik.security;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;
import org.melmevik.security.manager.ApplicationOwnerRegistrationRequest;

public class RegistrationRequestValidationTest {

	private static final Set<String> ALL_MESSAGES = Set.of("Owner name is mandatory",
			"Unique owner id is mandatory", "Application name is mandatory");

	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * A set of messages makes the check ignore violation order and the property each came from.
	 */
	private Set<String> messages(Object request) {
		return validator.validate(request).stream().map(ConstraintViolation::getMessage)
				.collect(Collectors.toSet());
	}

	@Test
	public void managerRequestFromBuilder() {
		// The blank owner name, the empty id and the never-set application name each add one
		// message, giving all three.
		assertEquals(ALL_MESSAGES, messages(new ApplicationOwnerRegistrationRequest.Builder()
				.ownerName(" ").uniqueOwnerId("").build()));
		assertEquals(Set.of(), messages(new ApplicationOwnerRegistrationRequest.Builder()
				.ownerName("Acme").uniqueOwnerId("acme").applicationName("shop").build()));
	}

	@Test
	public void restRequestFromSetters() {
		org.melmevik.security.ws.rest.domain.ApplicationOwnerRegistrationRequest request =
				new org.melmevik.security.ws.rest.domain.ApplicationOwnerRegistrationRequest();
		// A fresh request leaves id and application name unset, so one blank name still yields all
		// three messages.
		request.setOwnerName(" ");
		assertEquals(ALL_MESSAGES, messages(request));
		request.setOwnerName("Acme");
		request.setUniqueOwnerId("acme");
		request.setApplicationName("shop");
		assertEquals(Set.of(), messages(request));
	}
}
