// Stand-in for the game's own server (not part of the product): a small local HTTP server on the
// port of serverUrl in src/main/assets/sg_sdk_params.json. Paths are relative to the project root.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * POST /config -> stubs/gameserver/config.json; POST /exchange -> redeems a code of
 * stubs/gameserver/exchange_codes.json once; any other POST is an order, kept in ORDERS.
 */
public class GameServer {

	static final String PARAMS_FILE = "src/main/assets/sg_sdk_params.json";
	static final String CONFIG_FILE = "stubs/gameserver/config.json";
	static final String CODES_FILE = "stubs/gameserver/exchange_codes.json";

	/** every order form received, in order */
	public static final List<Map<String, String>> ORDERS =
			Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static final Set<String> REDEEMED = new HashSet<String>();
	private static boolean sStarted = false;

	/** Starts once per JVM (class loader); later calls do nothing. */
	public static synchronized void start() {
		if (sStarted) {
			return;
		}
		sStarted = true;
		final CountDownLatch latch = new CountDownLatch(1);
		// 在守护线程里创建服务器，它的调度线程继承守护属性，不会阻止 JVM 退出
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					int port = URI.create(new JSONObject(read(PARAMS_FILE)).getString("serverUrl")).getPort();
					HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
					server.createContext("/", new HttpHandler() {
						@Override
						public void handle(HttpExchange pExchange) {
							GameServer.handle(pExchange);
						}
					});
					server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread th = new Thread(r, "GameServer");
							th.setDaemon(true);
							return th;
						}
					}));
					server.start();
					System.out.println("[GameServer] listening on localhost:" + port);
				} catch (Exception e) {
					System.out.println("[GameServer] not started: " + e);
				} finally {
					latch.countDown();
				}
			}
		}, "GameServer-start");
		t.setDaemon(true);
		t.start();
		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void handle(HttpExchange pExchange) {
		try {
			String path = pExchange.getRequestURI().getPath();
			String method = pExchange.getRequestMethod();
			Map<String, String> form = parseForm(pExchange.getRequestBody());
			System.out.println("[GameServer] " + method + " " + path + " " + form);

			int status = 200;
			String body;
			if (!"POST".equals(method)) {
				status = 405;
				body = error(4005, "POST only");
			} else if ("/config".equals(path)) {
				body = read(CONFIG_FILE);
			} else if ("/exchange".equals(path)) {
				body = exchange(form.get("code"));
			} else {
				ORDERS.add(form);
				if (isEmpty(form.get("orderid")) || isEmpty(form.get("sign"))) {
					body = error(4000, "orderid and sign are required");
				} else {
					body = new JSONObject().put("code", 2000).toString();
				}
			}
			byte[] bytes = body.getBytes("UTF-8");
			pExchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			pExchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = pExchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			System.out.println("[GameServer] error: " + e);
		} finally {
			pExchange.close();
		}
	}

	private static String exchange(String pCode) throws Exception {
		JSONObject codes = new JSONObject(read(CODES_FILE));
		synchronized (REDEEMED) {
			if (isEmpty(pCode) || !codes.has(pCode)) {
				return error(4001, "unknown code");
			}
			if (!REDEEMED.add(pCode)) {
				return error(4001, "code already used");
			}
		}
		return new JSONObject().put("code", 2000).put("data", codes.getString(pCode)).toString();
	}

	private static String error(int pCode, String pMsg) throws Exception {
		return new JSONObject().put("code", pCode).put("msg", pMsg).toString();
	}

	private static Map<String, String> parseForm(InputStream pIn) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = pIn.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : buf.toString("UTF-8").split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return form;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String read(String pPath) throws Exception {
		return new String(Files.readAllBytes(Paths.get(pPath)), "UTF-8");
	}
}
