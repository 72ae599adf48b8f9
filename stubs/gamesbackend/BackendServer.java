// Stand-in for the game's servers (not the real backend): http on 127.0.0.1:80 and https on 127.0.0.1:443.
package gamesbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

	/** Relative to the working directory (the project's base directory under Maven). */
	private static final String KEYSTORE = "stubs/backend.jks";
	private static final char[] PASSWORD = "changeit".toCharArray();
	private static final String SUCCESS = "{\"result\":{\"success\":true}}";

	/** Query parameters of each GET /android_devices/add. */
	public final List<Map<String, String>> devices = new CopyOnWriteArrayList<Map<String, String>>();
	/** Form fields of each POST /submit. */
	public final List<Map<String, String>> submissions = new CopyOnWriteArrayList<Map<String, String>>();

	private final Integer mInterstitialFreq;
	private HttpServer mHttp;
	private HttpsServer mHttps;

	/** A null frequency leaves interstitial_freq out of the init answer. */
	public BackendServer(Integer interstitialFreq) {
		mInterstitialFreq = interstitialFreq;
	}

	public synchronized void start() throws IOException {
		try {
			mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			mHttp.createContext("/games/init", ex -> answer(ex, mInterstitialFreq == null ? "{\"result\":{}}"
					: "{\"result\":{\"interstitial_freq\":" + mInterstitialFreq + "}}"));
			mHttp.createContext("/android_devices/add", ex -> {
				devices.add(parse(ex.getRequestURI().getRawQuery()));
				answer(ex, SUCCESS);
			});
			mHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			mHttps.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			mHttps.createContext("/submit", ex -> {
				submissions.add(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				answer(ex, SUCCESS);
			});
		} catch (IOException | RuntimeException e) {
			stop();
			throw e;
		}
		mHttp.start();
		mHttps.start();
	}

	public synchronized void stop() {
		if (mHttp != null) {
			mHttp.stop(0);
			mHttp = null;
		}
		if (mHttps != null) {
			mHttps.stop(0);
			mHttps = null;
		}
	}

	private static SSLContext sslContext() throws IOException {
		try {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(KeyStore.getInstance(new File(KEYSTORE), PASSWORD), PASSWORD);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void answer(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
