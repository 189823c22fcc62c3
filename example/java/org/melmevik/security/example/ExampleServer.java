package org.melmevik.security.example;

import java.net.URI;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.jboss.weld.environment.se.Weld;
import org.melmevik.security.ws.filter.SecurityFilter;

/**
 * The host's part: CDI (Weld SE), then Jersey on Grizzly at 127.0.0.1 with SecurityFilter and
 * HelloResource. The port comes from -Dexample.port (default 8080).
 */
public final class ExampleServer {

	private ExampleServer() {
	}

	public static HttpServer start(int port) {
		new Weld().initialize();
		return GrizzlyHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"),
				new ResourceConfig(SecurityFilter.class, HelloResource.class));
	}

	public static void main(String[] args) throws InterruptedException {
		start(Integer.getInteger("example.port", 8080));
		Thread.currentThread().join();
	}
}
