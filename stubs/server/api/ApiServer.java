// Stand-in for the app's API server, which cannot be had here. It does the work the app's calls
// expect on this machine: accounts held in memory (seeded from a JSON file), sign-up codes sent by
// "e-mail" to its console, access and refresh tokens that expire, countries and channels from the
// data files beside the accounts file, and a proxy server for each country or channel code. Every
// answer is an envelope {"header":{"code","message"},"body"} with the app's JSON names.
//
// Run on its own (Gson on the class path):
//   java -cp gson.jar stubs/server/api/ApiServer.java --port 8080 --accounts stubs/server/api/accounts.json
package api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    /** How long an access token is good for, in seconds. */
    static final int TOKEN_LIFETIME = 3600;
    private static final String[] PROXY_FIELDS = {"proxy_host", "proxy_port", "proxy_ip_address"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> accountByEmail = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<Map<String, String>> countries;
    private final List<Map<String, String>> channels;
    private int nextClientId = 5001;

    private static final class Session {
        final String username;
        final long expiresAt;

        Session(String username, long expiresAt) {
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Answer {
        final int status;
        final String code;
        final String message;
        final Object body;

        Answer(int status, String code, String message, Object body) {
            this.status = status;
            this.code = code;
            this.message = message;
            this.body = body;
        }
    }

    private ApiServer(int port, Path accountsFile) throws IOException {
        for (Map<String, String> account : readList(accountsFile)) {
            accounts.put(account.get("username"), account);
        }
        countries = readList(accountsFile.resolveSibling("countries.json"));
        channels = readList(accountsFile.resolveSibling("channels.json"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port, Path accountsFile) throws IOException {
        ApiServer server = new ApiServer(port, accountsFile);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The sign-up code last sent to this e-mail address, as its mailbox would show it. */
    public String codeFor(String email) {
        return codes.get(email);
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path accountsFile = Paths.get("stubs/server/api/accounts.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--accounts")) accountsFile = Paths.get(args[i + 1]);
        }
        ApiServer server = start(port, accountsFile);
        System.out.println("API server at http://127.0.0.1:" + server.port() + "/");
    }

    private List<Map<String, String>> readList(Path file) throws IOException {
        return gson.fromJson(Files.readString(file), new TypeToken<List<Map<String, String>>>() {}.getType());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String route = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            answer = route(route, params, exchange.getRequestHeaders().getFirst("X-AccessToken"));
        } catch (RuntimeException e) {
            answer = new Answer(500, "500", "Server error: " + e.getMessage(), null);
        }
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("code", answer.code);
        header.put("message", answer.message);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("header", header);
        envelope.put("body", answer.body);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private Answer route(String route, Map<String, String> params, String accessToken) {
        switch (route) {
            case "auth/v1/login": return login(params);
            case "auth/v1/refreshToken": return refreshToken(params);
            case "signup/v1/register": return register(params);
            case "signup/v1/verify": return verify(params);
            case "signup/v1/resend": return resend(params);
            case "proxy/v1/countries": return list(accessToken, countries);
            case "proxy/v1/channels": return list(accessToken, channels);
            case "proxy/v1/server": return server(params, accessToken);
            default: return new Answer(404, "404", "No such route: " + route, null);
        }
    }

    private Map<String, String> account(Map<String, String> params) {
        Map<String, String> account = accounts.get(String.valueOf(params.get("userName")));
        return account != null && account.get("password").equals(params.get("password")) ? account : null;
    }

    private Answer login(Map<String, String> params) {
        Map<String, String> account = account(params);
        if (account == null) return new Answer(200, "0", "Invalid user name or password", null);
        return new Answer(200, "1", "Logged in", issueToken(account));
    }

    private Answer refreshToken(Map<String, String> params) {
        Map<String, String> account = account(params);
        String owner = refreshTokens.get(String.valueOf(params.get("refreshToken")));
        if (account == null || !account.get("username").equals(owner)) {
            return new Answer(401, "401", "Invalid refresh token", null);
        }
        refreshTokens.remove(params.get("refreshToken"));
        return new Answer(200, "1", "Token refreshed", issueToken(account));
    }

    private Map<String, Object> issueToken(Map<String, String> account) {
        String accessToken = randomHex(16);
        String refreshToken = randomHex(16);
        sessions.put(accessToken, new Session(account.get("username"), System.currentTimeMillis() + TOKEN_LIFETIME * 1000L));
        refreshTokens.put(refreshToken, account.get("username"));
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", accessToken);
        token.put("refreshToken", refreshToken);
        token.put("accountStatus", account.get("accountStatus"));
        token.put("expiry", TOKEN_LIFETIME);
        token.put("clientType", account.get("clientType"));
        token.put("clientId", account.get("clientId"));
        return token;
    }

    private Answer register(Map<String, String> params) {
        String email = params.get("sEmail");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new Answer(200, "1", "Invalid e-mail address", null);
        }
        if (accountByEmail.containsKey(email)) return new Answer(200, "2", "This e-mail is already registered", null);
        sendCode(email);
        return new Answer(200, "0", "A code has been sent to " + email, null);
    }

    private Answer resend(Map<String, String> params) {
        String email = params.get("sEmail");
        if (email == null || !codes.containsKey(email)) {
            return new Answer(200, "1", "No sign-up is waiting for this e-mail", null);
        }
        sendCode(email);
        return new Answer(200, "0", "A new code has been sent to " + email, null);
    }

    private void sendCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        System.out.println("E-mail to " + email + ": your sign-up code is " + code);
    }

    private Answer verify(Map<String, String> params) {
        String email = params.get("sEmail");
        String code = email == null ? null : codes.get(email);
        if (code == null) return new Answer(200, "1", "No sign-up is waiting for this e-mail", null);
        if (!code.equals(params.get("iCode"))) return new Answer(200, "1", "Invalid verification code", null);
        codes.remove(email);
        Map<String, String> account = new HashMap<>();
        account.put("username", "vpn" + randomHex(4));
        account.put("password", randomHex(6));
        account.put("clientType", "free");
        account.put("accountStatus", "active");
        synchronized (this) {
            account.put("clientId", String.valueOf(nextClientId++));
        }
        accounts.put(account.get("username"), account);
        accountByEmail.put(email, account.get("username"));
        Map<String, Object> verified = new LinkedHashMap<>();
        verified.put("vpn_username", account.get("username"));
        verified.put("vpn_password", account.get("password"));
        verified.put("mcs_status", 1);
        verified.put("payment_type", 0);
        verified.put("client_id", account.get("clientId"));
        verified.put("token", issueToken(account).get("accessToken"));
        return new Answer(200, "0", "E-mail verified", verified);
    }

    /** The user name the token was issued to, or null when it is unknown or has expired. */
    private String owner(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        if (session == null || session.expiresAt < System.currentTimeMillis()) return null;
        return session.username;
    }

    private Answer list(String accessToken, List<Map<String, String>> entries) {
        if (owner(accessToken) == null) return new Answer(401, "401", "Invalid or expired access token", null);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> entry : entries) {
            Map<String, String> shown = new LinkedHashMap<>(entry);
            for (String field : PROXY_FIELDS) shown.remove(field);
            list.add(shown);
        }
        return new Answer(200, "1", "OK", list);
    }

    private Answer server(Map<String, String> params, String accessToken) {
        String owner = owner(accessToken);
        if (owner == null) return new Answer(401, "401", "Invalid or expired access token", null);
        if (!owner.equals(params.get("userName"))) return new Answer(403, "403", "The token belongs to another user", null);
        if (!"active".equals(accounts.get(owner).get("accountStatus"))) {
            return new Answer(403, "403", "This user account is " + accounts.get(owner).get("accountStatus"), null);
        }
        boolean byCountry = params.containsKey("countryCode");
        String code = byCountry ? params.get("countryCode") : params.get("purposeCode");
        for (Map<String, String> entry : byCountry ? countries : channels) {
            if (entry.get("code").equalsIgnoreCase(String.valueOf(code))) {
                Map<String, String> server = new LinkedHashMap<>();
                for (String field : PROXY_FIELDS) server.put(field, entry.get(field));
                return new Answer(200, "1", "OK", server);
            }
        }
        return new Answer(404, "404", "No proxy server for " + code, null);
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
