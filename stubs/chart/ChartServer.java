package chart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A stand-in for the chart renderer that the app asks for its maps (chart.apis.google.com), which
 * can't be had here. It listens on this machine's loopback only, and the app reaches it through
 * the JVM's http.proxyHost and http.proxyPort. Each chart request is answered with a plain PNG
 * placeholder of the size that chs asks for: one solid ellipse, in the last colour of chco when
 * chld names countries (their highlight) and in the first colour otherwise. The answer's type is
 * application/octet-stream, since URL.getContent() hands back an image producer, not a stream,
 * for image types. Run alone: java stubs/chart/ChartServer.java PORT
 */
public class ChartServer implements Runnable {

	private final ServerSocket server;

	public ChartServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(this).start();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				answer(socket);
			} catch (IOException e) {
				// the next request is served all the same
			}
		}
	}

	private static void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(
				new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		// The request line holds the whole URL, for example
		// GET http://chart.apis.google.com/chart?cht=map:auto&chs=540x540&chld=AR&chco=B3BCC0|800000 HTTP/1.1
		String[] request = in.readLine().split(" ");
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
			// headers are not needed
		}
		OutputStream out = socket.getOutputStream();
		int query = request[1].indexOf('?');
		if (query < 0 || !request[1].substring(0, query).endsWith("/chart")) {
			out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
					.getBytes(StandardCharsets.ISO_8859_1));
			return;
		}
		// A later parameter of the same name replaces an earlier one
		Map<String, String> params = new HashMap<String, String>();
		for (String param : request[1].substring(query + 1).split("&")) {
			int eq = param.indexOf('=');
			params.put(param.substring(0, eq), param.substring(eq + 1));
		}
		String[] size = params.getOrDefault("chs", "540x540").split("x");
		String[] colours = params.getOrDefault("chco", "B3BCC0").split("\\|");
		// Only whether chld is empty matters here, whereas the real service draws the countries it
		// names.
		boolean countries = !params.getOrDefault("chld", "").isEmpty();
		byte[] png = map(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
				colours[countries ? colours.length - 1 : 0]);
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
				+ png.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(png);
		out.flush();
	}

	private static byte[] map(int width, int height, String rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(Integer.parseInt(rgb, 16)));
		g.fillOval(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		new ChartServer(Integer.parseInt(args[0]));
	}
}
