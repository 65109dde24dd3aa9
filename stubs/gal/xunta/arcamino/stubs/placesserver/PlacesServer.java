/*
 * Stand-in for the tourism places server at www.turgalicia.gal, which the app reaches under
 * wsra/recursos/ over https (GetPlaces, GetPlacesByUid, GetSinglePlace) and over http (the
 * Retrofit TurGaliciaApiClient, BuildConfig.BASE_URL_TURGALICIA). It answers
 *   getRecursosByTipos/{lang}/{lat}/{lon}/{radius in metres}/{results}/{types, comma separated}
 *   getRecursosByUids/{lang}/{uids, comma separated}
 *   getRecursoByUid/{lang}/{uid}
 * (404 when no asked uid is known)
 * from places.json beside this class, computing each answer from the request, with the JSON keys
 * both the Gson PlaceDTO and the Moshi PlaceMoshiDTO read. Texts given per language in the data
 * ({"gl": ..., "es": ..., "en": ...}) are answered in {lang}, or in "es" for another language.
 *
 * It listens on the loopback address only. The https side uses its own self-signed certificate
 * for www.turgalicia.gal, made with the JDK's keytool into {dir}/places.p12 on the first start.
 * A client JVM reaches it with the code's host names kept by
 *   -Djdk.net.hosts.file={dir}/hosts (written on start: localhost and www.turgalicia.gal)
 *   -Djavax.net.ssl.trustStore={dir}/places.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * and the server on the ports the code's URLs imply: 80 for http and 443 for https.
 *
 * Run: java -cp <classes with gson> gal.xunta.arcamino.stubs.placesserver.PlacesServer
 *      [httpPort=80] [httpsPort=443] [dir=target/places-server]
 */
package gal.xunta.arcamino.stubs.placesserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PlacesServer {

    public static final String HOST = "www.turgalicia.gal";
    public static final String PASSWORD = "changeit";
    private static final String BASE = "/wsra/recursos/";

    private final JsonObject types;
    private final JsonArray places;
    private final List<HttpServer> servers = new ArrayList<>();

    private PlacesServer() throws IOException {
        try (InputStream in = PlacesServer.class.getResourceAsStream("places.json")) {
            JsonObject data = JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            types = data.getAsJsonObject("tipos");
            places = data.getAsJsonArray("recursos");
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        File dir = new File(args.length > 2 ? args[2] : "target/places-server");
        start(httpPort, httpsPort, dir);
        System.out.println("Places server on http " + httpPort + " and https " + httpsPort
                + "; client JVM options: -Djdk.net.hosts.file=" + new File(dir, "hosts")
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "places.p12")
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
    }

    /**
     * Starts the http side on httpPort and the https side on httpsPort, writing the hosts file
     * and, when missing, the key store into dir.
     */
    public static PlacesServer start(int httpPort, int httpsPort, File dir) throws Exception {
        PlacesServer server = new PlacesServer();
        dir.mkdirs();
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Files.write(new File(dir, "hosts").toPath(),
                (loopback + " localhost " + HOST + "\n").getBytes(StandardCharsets.UTF_8));
        server.serve(HttpServer.create(new InetSocketAddress(loopback, httpPort), 0));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "places.p12"))));
        server.serve(https);
        return server;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private void serve(HttpServer server) {
        server.createContext(BASE, this::handle);
        server.start();
        servers.add(server);
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        if (!keyStoreFile.exists()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "places",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", PASSWORD,
                    "-keypass", PASSWORD).inheritIO().start();
            if (process.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] p = exchange.getRequestURI().getPath().substring(BASE.length()).split("/", -1);
        JsonElement answer = null;
        int status = 200;
        try {
            if (p[0].equals("getRecursosByTipos") && p.length == 7) {
                answer = near(p[1], Double.parseDouble(p[2]), Double.parseDouble(p[3]),
                        Double.parseDouble(p[4]), Integer.parseInt(p[5]), p[6]);
            } else if (p[0].equals("getRecursosByUids") && p.length == 3) {
                JsonArray some = byUids(p[1], Arrays.asList(p[2].split(",")));
                answer = some.isEmpty() ? null : some;
            } else if (p[0].equals("getRecursoByUid") && p.length == 3) {
                JsonArray one = byUids(p[1], List.of(p[2]));
                answer = one.isEmpty() ? null : one.get(0);
            }
            if (answer == null) status = 404;
        } catch (NumberFormatException e) {
            status = 400;
        }
        byte[] body = (answer == null ? "{}" : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The places of the given types (all types when none is given) within radius metres of the
     * point, nearest first, at most results of them, each with its distance in metres.
     */
    private JsonArray near(String lang, double lat, double lon, double radius, int results,
                           String typeIds) {
        Set<Long> wanted = new HashSet<>();
        for (String id : typeIds.split(",")) {
            if (!id.trim().isEmpty()) wanted.add(Long.parseLong(id.trim()));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            double distance = distance(lat, lon,
                    place.get("latitud").getAsDouble(), place.get("longitud").getAsDouble());
            long type = place.get("tipo").getAsLong();
            if (distance <= radius && (wanted.isEmpty() || wanted.contains(type))) {
                JsonObject answer = answer(place, lang);
                answer.addProperty("distancia", distance);
                found.add(answer);
            }
        }
        found.sort(Comparator.comparingDouble(place -> place.get("distancia").getAsDouble()));
        JsonArray array = new JsonArray();
        found.stream().limit(Math.max(results, 0)).forEach(array::add);
        return array;
    }

    /**
     * The known places among the uids, in the order asked.
     */
    private JsonArray byUids(String lang, List<String> uids) {
        JsonArray array = new JsonArray();
        for (String uid : uids) {
            for (JsonElement element : places) {
                if (element.getAsJsonObject().get("real_uid").getAsString().equals(uid)) {
                    array.add(answer(element.getAsJsonObject(), lang));
                }
            }
        }
        return array;
    }

    /**
     * The place as the server sends it: texts in lang and the type id replaced by the type.
     */
    private JsonObject answer(JsonObject place, String lang) {
        JsonObject answer = localized(place, lang).getAsJsonObject();
        long typeId = place.get("tipo").getAsLong();
        JsonObject type = localized(types.get(String.valueOf(typeId)), lang).getAsJsonObject();
        type.addProperty("id", typeId);
        answer.add("tipo", type);
        return answer;
    }

    /**
     * A copy of the element where every object holding texts per language becomes its text in
     * lang, or in "es" when lang is missing.
     */
    private static JsonElement localized(JsonElement element, String lang) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(item -> array.add(localized(item, lang)));
            return array;
        }
        if (!element.isJsonObject()) return element;
        JsonObject object = element.getAsJsonObject();
        if (object.has("es")) return object.has(lang) ? object.get(lang) : object.get("es");
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), localized(entry.getValue(), lang));
        }
        return copy;
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
