/*
 * Starts the example server on a free local port and calls it over HTTP, checking the filter on
 * every request and the interceptor on requests marked Internal; a last test asks CDI for a
 * class-wide guarded bean and calls it directly. Setup runs in order: pick a port, start the
 * client runtime, start the server, which initialises Weld, then seed rows through that container.
 */
package org.melmevik.security.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Base64;

import javax.interceptor.Interceptors;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.glassfish.grizzly.http.server.HttpServer;
import org.hibernate.SessionFactory;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.melmevik.security.Rows;
import org.melmevik.security.interceptor.AuthorizeClient;
import org.melmevik.security.interceptor.ClientAuthorizationInterceptor;

public class ExampleServerTest {

	private static HttpServer server;
	private static WebTarget target;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; the socket closes before the server binds, so
		// the port is only likely still free.
		try (ServerSocket socket = new ServerSocket(0)) {
			target = ClientBuilder.newClient()
					.target("http://127.0.0.1:" + socket.getLocalPort() + "/hello/world");
		}
		// The client's runtime starts before CDI does, so that it stays out of the server's.
		target.request();
		server = ExampleServer.start(target.getUri().getPort());
		// WeldContainer.current() is the container that ExampleServer.start just initialised.
		Rows.addApp(WeldContainer.current().select(SessionFactory.class).get(), "acme", "key",
				"secret", "shop");
	}

	@AfterClass
	public static void stop() {
		server.shutdownNow();
		WeldContainer.current().shutdown();
	}

	/**
	 * A null header value removes that header from the request, so null means the header is not
	 * sent.
	 */
	private static Response call(String internal, String ownerId, String secret) {
		return target.request().header("Internal", internal).header("ApplicationOwnerId", ownerId)
				.header("ApplicationName", "shop").header("Authorization", "Basic "
						+ Base64.getEncoder().encodeToString(("key:" + secret).getBytes()))
				.get();
	}

	@Test
	public void filterChecksEveryRequest() {
		Response response = call(null, "acme", "secret");
		assertEquals(200, response.getStatus());
		assertEquals("Hello world from shop", response.readEntity(String.class));
		assertEquals(401, call(null, "acme", "wrong").getStatus());
		// A missing owner id is expected to give 500, not 401.
		assertEquals(500, call(null, null, "secret").getStatus());
	}

	@Test
	public void interceptorChecksTheAnnotatedMethodOfInternalRequests() {
		Response refused = call("true", "acme", "wrong");
		assertEquals(401, refused.getStatus());
		// The refusal from the interceptor carries an empty body.
		assertEquals("", refused.readEntity(String.class));
		assertEquals(200, call("true", "acme", "secret").getStatus());
	}

	/**
	 * Annotating the class guards each of its methods, with the headers expected as the first
	 * argument.
	 */
	@AuthorizeClient(httpHeaderPosition = 0)
	@Interceptors(ClientAuthorizationInterceptor.class)
	public static class ClassWideGuard {
		public String greet(HttpHeaders headers) {
			return "unchecked";
		}
	}

	@Test
	public void interceptorChecksEveryMethodOfAnAnnotatedClass() {
		// Every method of this proxy returns null, so any header lookup finds nothing.
		HttpHeaders noHeaders = (HttpHeaders) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpHeaders.class }, (proxy, method, args) -> null);
		ClassWideGuard guard = WeldContainer.current().select(ClassWideGuard.class).get();
		// greet never touches its argument, so the expected NullPointerException can only come
		// from the guard running before it.
		assertThrows(NullPointerException.class, () -> guard.greet(noHeaders));
	}
}
