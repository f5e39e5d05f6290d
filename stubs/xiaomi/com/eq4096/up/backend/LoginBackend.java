package com.eq4096.up.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the game's backend at config api_url, which is not here: an HTTP server on
 * 127.0.0.1 that answers the plug-in's xiaomi_login POST with ret 0 and a user whose id it assigns
 * to that uid, and refuses a request without a uid or session with ret 1 and an error.
 */
public class LoginBackend implements HttpHandler {
	private final HttpServer server;
	private final Map<String, Integer> ids = new HashMap<String, Integer>();

	public LoginBackend() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		JSONObject ret = new JSONObject();
		try {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			JSONObject req = new JSONObject(buf.toString("UTF-8"));
			JSONObject data = req.optJSONObject("data");
			String uid = data == null ? "" : data.optString("uid");
			if (!"xiaomi_login".equals(req.optString("op")) || uid.isEmpty() || data.optString("session").isEmpty()) {
				ret.put("ret", 1);
				ret.put("error", new JSONObject().put("msg", "no xiaomi_login uid and session"));
			} else {
				synchronized (ids) {
					if (!ids.containsKey(uid))
						ids.put(uid, ids.size() + 1);
					ret.put("ret", 0);
					ret.put("data", new JSONObject().put("id", ids.get(uid)).put("uid", uid));
				}
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] out = ret.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
