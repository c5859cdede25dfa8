// Stand-in for the brand server's activation paths, part of StandInBackend: the login
// configuration, the public-app code, the public and third-party logins, the email PIN request and its validation,
// the account invitation lookup, the branding request, and an event's activation by its code with its node's info.
// Answers are computed from the requests and the backend's events and accounts; mails the server would send
// are recorded instead.
package com.prirero.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivationPaths implements StandInBackend.Paths {
    /** The paths the login configuration names (relative ones are joined to the server's base by the app). */
    public static final String PUBLIC_LOGIN = "/public/login";
    public static final String THIRD_PARTY_LOGIN = "/tpl/login";
    public static final String PUBLIC_APP = "/public/app";
    public static final String SSO = "/sso";
    /** The activation API (o.ActivationPaths): POST {code} -> the event; the node info on the event's node. */
    public static final String ACTIVATION = "/activation/events";
    public static final String NODE_INFO = "node-info";

    private final SecureRandom random = new SecureRandom();
    /** The PIN mailed for each temporary PIN token. */
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    /** The mails the server would have sent: "address: PIN" for a PIN mail, the address for a public login. */
    public final List<String> mails = Collections.synchronizedList(new ArrayList<>());
    /** The third-party logins received (their form fields), in order. */
    public final List<Map<String, Object>> thirdPartyLogins = Collections.synchronizedList(new ArrayList<>());
    /** The third-party system's users: user -> {pin, the address it signs in as}. */
    private final Map<String, String[]> tplUsers = new ConcurrentHashMap<>();
    /** The brand keys the branding request knows, with their app data. */
    public final Map<String, Map<String, Object>> brands = new ConcurrentHashMap<>();

    /** A third-party login (the form's user and pin, POST /tpl/login) that signs in as [email]. */
    public void addTplUser(String user, String pin, String email) {
        tplUsers.put(user, new String[]{pin, email});
    }

    @Override
    public boolean ds(StandInBackend backend, HttpExchange exchange, String path, Map<String, Object> body,
                      Map<String, String> query) throws IOException {
        String email = body.get("email") instanceof String ? (String) body.get("email") : null;
        switch (path) {
            case "/login_conf":
                backend.send(exchange, 200, loginConf(backend.url()));
                return true;
            case PUBLIC_APP: {
                StandInBackend.Event event = backend.events.values().stream().findFirst().orElse(null);
                backend.send(exchange, event == null ? 404 : 200,
                        event == null ? Map.of("error", "no_public_event") : Map.of("code", event.actCode));
                return true;
            }
            case PUBLIC_LOGIN:
                if (!isEmail(email)) {
                    backend.send(exchange, 400, Map.of("error", "invalid_email"));
                    return true;
                }
                mails.add(email);
                backend.send(exchange, 200, Map.of());
                return true;
            case THIRD_PARTY_LOGIN: {
                thirdPartyLogins.add(body);
                String[] user = tplUsers.get(String.valueOf(body.get("user")));
                if (user == null || !user[0].equals(String.valueOf(body.get("pin")))) {
                    backend.send(exchange, 401, Map.of("error", "invalid_credentials"));
                    return true;
                }
                backend.send(exchange, 200, Map.of("account_name", user[1], "url", "",
                        "invitations", backend.paths(EventListPaths.class).invitationRows(user[1])));
                return true;
            }
            case ACTIVATION: {
                StandInBackend.Event event = backend.byCode(String.valueOf(body.get("code")));
                if (event == null) {
                    backend.send(exchange, 404, Map.of("error", "unknown_code"));
                    return true;
                }
                // the event as PrireRoEvent reads it; its node is this server
                backend.send(exchange, 200, Map.of("eid", event.eid, "pid", event.pid, "appEIDPID",
                        event.eid + "-" + event.pid, "actCode", event.actCode, "authKey", UUID.randomUUID().toString(),
                        "nodeUrl", backend.url()));
                return true;
            }
            case "/tokens/email": {
                // with no event to invite to, no address is known
                if (!isEmail(email) || backend.events.isEmpty()) {
                    backend.send(exchange, 400, Map.of("error_code", 1707, "error_text", "unknown email"));
                    return true;
                }
                String token = UUID.randomUUID().toString();
                String pin = String.format("%06d", random.nextInt(1_000_000));
                pins.put(token, pin);
                mails.add(email + ": " + pin);
                backend.send(exchange, 200, Map.of("token", token, "message", "", "create_account", false,
                        "form", Map.of()));
                return true;
            }
            case "/tokens/invitations/validate": {
                String pin = pins.get(String.valueOf(body.get("token")));
                if (pin == null) {
                    return false;
                }
                if (!pin.equals(String.valueOf(body.get("code")))) {
                    backend.send(exchange, 400, Map.of("error_code", 1161, "error_text", "invalid pin"));
                    return true;
                }
                pins.remove(String.valueOf(body.get("token")));
                backend.send(exchange, 200, Map.of("token", UUID.randomUUID().toString()));
                return true;
            }
            case "/tokens/invitations/account": {
                String owner = backend.ownerOf((String) body.get("token"));
                backend.send(exchange, owner == null ? 401 : 200,
                        owner == null ? Map.of("error", "unknown_token") : Map.of("account", owner));
                return true;
            }
            default:
                if (path.startsWith("/branding/")) {
                    Map<String, Object> brand = brands.get(path.substring("/branding/".length()));
                    backend.send(exchange, brand == null ? 404 : 200, brand == null ? Map.of("error", "unknown_brand") : brand);
                    return true;
                }
                return false;
        }
    }

    @Override
    public boolean node(StandInBackend backend, HttpExchange exchange, StandInBackend.Event event, String rest,
                        Map<String, Object> body) throws IOException {
        if (!rest.equals(NODE_INFO)) {
            return false;
        }
        // the node of an event with no extra activation step (no activationPlus)
        backend.send(exchange, 200, Map.of("eid", event.eid, "nodeUrl", backend.url()));
        return true;
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** A brand offering every way to activate, with its links on this server. */
    private static Map<String, Object> loginConf(String base) {
        List<Map<String, Object>> pages = new ArrayList<>();
        pages.add(Map.of("type", "standard"));
        pages.add(Map.of("type", "standard_plus"));
        pages.add(Map.of("type", "account_login"));
        pages.add(Map.of("type", "public_login", "endpoint", PUBLIC_LOGIN,
                "form", Map.of("email", field("email", "Email", 1, false))));
        pages.add(Map.of("type", "third_party_login", "endpoint", THIRD_PARTY_LOGIN,
                "form", Map.of("user", field("text", "User", 1, false), "pin", field("number", "PIN", 2, true))));
        pages.add(Map.of("type", "sso", "endpoint", base + SSO));
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("pages", pages);
        conf.put("i18n", Map.of());
        conf.put("footer", List.of(Map.of("label", "Terms", "url", base + "/terms")));
        conf.put("universal_app_mode", false);
        conf.put("public_app", false);
        conf.put("public_app_url", base + PUBLIC_APP);
        return conf;
    }

    private static Map<String, Object> field(String type, String label, int position, boolean optional) {
        return Map.of("type", type, "label", label, "placeholder", label, "position", position, "optional", optional);
    }
}
