// Replacement for the app's backend, which can't be had: its state and commands over the seed data.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Backend {

    // Keys of the app's data classes that the server reads or writes; all others pass through from seed.json.
    private static final String ROUTE_ID = "RouteId";
    private static final String ROUTE_NAME = "RouteName";
    private static final String MESSAGE_ID = "MessageId";
    private static final String REPLY_BODY = "ReplyBody";
    // Named by the setters CommercialTask.setTaskCompleted, Bin.setCompleted and Bin.setQuantity.
    private static final String TASK_COMPLETED = "taskCompleted";
    private static final String BIN_COMPLETED = "completed";
    private static final String QUANTITY = "quantity";

    private static final List<String> PLAIN = List.of("getclientbypin", "getapp", "GetAppVersion", "GetTime",
            "GetTrucks", "auth/login/");
    private static final List<String> SESSION = List.of("GetDriverRoutes", "GetCredentialsList", "GetWasteTypes",
            "GetBinTypes", "GetBinOrders", "GetTruckReportParams", "GetNotServicingReason", "GetMessages", "GetTasks",
            "GetShortestPath", "SetDriverRoute", "SetAdhocAccept", "SetLift", "SetCleaning", "SetFuelIntake",
            "SetGpsData", "SetTruckReport", "SetNewMessage", "SetMessageReply", "SetMessageStatus", "logout");
    // Lists answered as the seed holds them, under the same key.
    private static final Map<String, String> LISTS = Map.of("GetTrucks", "Trucks", "GetWasteTypes", "WasteTypes",
            "GetBinTypes", "BinTypes", "GetBinOrders", "BinOrders", "GetTruckReportParams", "TruckReportParams",
            "GetNotServicingReason", "BinNotServicingReasons");

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Reply {
        final ObjectNode root = StubServer.JSON.createObjectNode().put("status", true);
        String note;
    }

    private final Path seedDir;
    private final ObjectNode seed;
    /**
     * All state lives in this object's maps and in the parsed seed, so restarting the server or
     * calling __reset drops every session, recorded request and change made to routes, bins and
     * messages.
     */
    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int sessionCount;
    private int lastBinTaskId;

    Backend(Path seedFile) throws IOException {
        seedDir = seedFile.toAbsolutePath().getParent();
        seed = (ObjectNode) StubServer.JSON.readTree(seedFile.toFile());
        for (JsonNode id : seed.findValues("BinTaskID")) {
            lastBinTaskId = Math.max(lastBinTaskId, id.asInt());
        }
    }

    synchronized byte[] file(String name) throws IOException {
        if (!name.equals(seed.get("App").get("file").asText())) {
            throw new Fail(404, "No file " + name);
        }
        return Files.readAllBytes(seedDir.resolve(name));
    }

    synchronized Reply call(String command, Map<String, String> f) throws IOException {
        Reply reply = new Reply();
        ObjectNode data = reply.root.putObject("data");
        ObjectNode driver = sessions.get(f.get("sessionKey"));
        if (!PLAIN.contains(command) && !SESSION.contains(command)) {
            throw new Fail(404, "Unknown command " + command);
        }
        if (SESSION.contains(command) && driver == null) {
            throw new Fail(401, "Invalid session key");
        }
        reply.note = (driver == null ? "" : driver.get("UserName").asText() + ": ") + command;
        JsonNode app = seed.get("App");
        switch (command) {
            case "getclientbypin": {
                JsonNode client = find(seed.get("Clients"), "pin", param(f, "pin"));
                reply.root.put("url", client.get("url").asText()).put("name", client.get("name").asText());
                reply.note += " -> " + client.get("url").asText();
                break;
            }
            case "getapp":
                find(seed.get("Clients"), "pin", param(f, "pin"));
                data.put("apkVersionNumber", app.get("apkVersionNumber").asText())
                        .put("apkResourceUrl", app.get("apkResourceUrl").asText());
                reply.note += " -> version " + app.get("apkVersionNumber").asText();
                break;
            case "GetAppVersion":
                data.put("version", app.get("version").asText());
                break;
            case "GetTime":
                data.put("time", System.currentTimeMillis() / 1000);
                reply.note += " -> " + data.get("time");
                break;
            case "auth/login/": {
                ObjectNode user = null;
                for (JsonNode candidate : seed.get("Drivers")) {
                    if (candidate.get("UserName").asText().equalsIgnoreCase(param(f, "UserName"))) {
                        user = (ObjectNode) candidate;
                    }
                }
                if (user == null || !md5(user.get("Password").asText().getBytes(StandardCharsets.UTF_8))
                        .equalsIgnoreCase(param(f, "Password"))) {
                    throw new Fail(407, "Invalid user name or password");
                }
                String key = "s-" + user.get("UserId").asInt() + "-" + (++sessionCount);
                sessions.put(key, user);
                int routeId = user.get("route_id").asInt();
                data.put("UserName", user.get("UserName").asText()).put("name", user.get("name").asText())
                        .put("route_id", routeId)
                        .put("route_name", routeId == 0 ? "false" : route(routeId).get(ROUTE_NAME).asText())
                        .put("UserId", user.get("UserId").asInt()).put("AgentType", user.get("AgentType").asInt())
                        .put("SecurityPass", seed.get("SecurityPass").asText()).put("mq", seed.get("mq").asText())
                        .put("sessionKey", key);
                reply.note += " " + user.get("UserName").asText() + (f.containsKey("AuthOnly") ? " new key " : " logged in, truck "
                        + f.get("TruckNumber") + ", route " + routeId + ", key ") + key;
                break;
            }
            case "GetDriverRoutes": {
                ArrayNode routes = data.putArray("Routes");
                for (JsonNode route : seed.get("Routes")) {
                    routes.add(((ObjectNode) route.deepCopy()).without("jobs"));
                }
                break;
            }
            case "GetCredentialsList": {
                List<String> types = indexed(f, "AgentType");
                ArrayNode users = data.putArray("Users");
                for (JsonNode user : seed.get("Drivers")) {
                    if (types.contains(user.get("AgentType").asText())) {
                        String hash = md5(user.get("UserName").asText().getBytes(StandardCharsets.UTF_8)) + ":"
                                + md5(user.get("Password").asText().getBytes(StandardCharsets.UTF_8));
                        users.addObject().put("id", user.get("UserId").asInt()).put("name", user.get("UserName").asText())
                                .put("agent_type", user.get("AgentType").asInt()).put("hash", sha256(hash));
                    }
                }
                reply.note += " -> " + users.size() + " users";
                break;
            }
            case "GetMessages": {
                ArrayNode pending = (ArrayNode) driver.get("Messages");
                data.set("Messages", pending.deepCopy());
                driver.withArrayProperty("Delivered").addAll(pending);
                reply.note += " -> handed out " + pending.size();
                pending.removeAll();
                break;
            }
            case "GetTasks": {
                int routeId = driver.get("route_id").asInt();
                JsonNode jobs = routeId == 0 ? data.arrayNode() : route(routeId).get("jobs").deepCopy();
                data.set("jobs", jobs);
                reply.note += " -> route " + routeId + ", " + jobs.size() + " jobs";
                break;
            }
            case "GetShortestPath": {
                double[] ends = {Double.parseDouble(param(f, "TruckLat")), Double.parseDouble(param(f, "TruckLng")),
                        Double.parseDouble(param(f, "RouteLat")), Double.parseDouble(param(f, "RouteLng"))};
                ArrayNode points = data.putObject("RouteData").putArray("Points");
                // The stub does no routing: it returns five points spaced evenly on the straight
                // line from the truck to the route point, so with TruckLat 0 and RouteLat 4 the
                // latitudes come out as 0, 1, 2, 3 and 4.
                for (int i = 0; i <= 4; i++) {
                    points.addObject().put("Lat", ends[0] + (ends[2] - ends[0]) * i / 4)
                            .put("Lng", ends[1] + (ends[3] - ends[1]) * i / 4);
                }
                reply.note += " -> " + points.size() + " points";
                break;
            }
            case "SetDriverRoute": {
                int routeId = Integer.parseInt(param(f, "RouteId"));
                route(routeId);
                driver.put("route_id", routeId);
                record(command, f);
                reply.note += " -> route " + routeId;
                break;
            }
            case "SetAdhocAccept": {
                boolean accepted = "true".equals(param(f, "Status"));
                String date = accepted && f.containsKey("ExecuteDate") ? LocalDate.parse(f.get("ExecuteDate"),
                        DateTimeFormatter.ofPattern("d.M.yyyy")).toString() : null;
                for (String id : indexed(f, "JobId")) {
                    ObjectNode[] found = lookup(Integer.parseInt(id));
                    for (ObjectNode node : found) {
                        node.put("AdhocStatus", accepted ? 1 : 2);
                    }
                    if (date != null) {
                        found[0].put("Date", date);
                        found[1].put("TaskDate", date);
                    }
                }
                record(command, f);
                reply.note += " -> bin tasks " + indexed(f, "JobId") + (accepted ? " accepted for " + date : " declined");
                break;
            }
            case "SetLift": {
                ObjectNode[] found;
                if ("1".equals(f.get("IsNewBin"))) {
                    if (!record(command, f)) {
                        reply.note += " -> new bin already stored";
                        break;
                    }
                    ObjectNode job = jobOf(Integer.parseInt(param(f, "CustomerID")));
                    ArrayNode bins = (ArrayNode) job.get("tasks");
                    // A new bin takes the next id after the highest BinTaskID seen in the seed or
                    // made since, today's date on this machine, and an empty chip code unless
                    // NewChipCode is sent.
                    ObjectNode bin = StubServer.JSON.createObjectNode().put("BinTaskID", ++lastBinTaskId)
                            .put("CustomerId", job.get("CustomerID").asInt()).put("JobID", bins.path(0).path("JobID").asInt())
                            .put("BinType", f.get("BinType")).put("WasteType", f.get("WasteType")).put("ChipCode", "")
                            .put("TaskDate", LocalDate.now().toString()).put("IsAdhoc", job.path("IsAdhoc").asBoolean())
                            .put("AdhocStatus", job.path("AdhocStatus").asInt());
                    bins.add(bin);
                    found = new ObjectNode[] {job, bin};
                } else {
                    found = lookup(Integer.parseInt(param(f, "BinTaskId")));
                    reply.note += record(command, f) ? "" : " (replay)";
                }
                found[1].put(BIN_COMPLETED, true);
                if (f.containsKey("NewChipCode")) {
                    found[1].put("ChipCode", f.get("NewChipCode"));
                }
                if (f.containsKey("QTY")) {
                    found[1].put(QUANTITY, f.get("QTY"));
                }
                boolean allDone = true;
                for (JsonNode bin : found[0].get("tasks")) {
                    allDone &= bin.path(BIN_COMPLETED).asBoolean();
                }
                if ("1".equals(f.get("UpdateLift")) || allDone) {
                    found[0].put(TASK_COMPLETED, true);
                }
                reply.note += " -> bin task " + found[1].get("BinTaskID") + " done, job of customer "
                        + found[0].get("CustomerID") + (found[0].path(TASK_COMPLETED).asBoolean() ? " completed " : " open ")
                        + without(f);
                break;
            }
            case "SetMessageReply":
            case "SetMessageStatus": {
                ObjectNode message = find(driver.withArrayProperty("Delivered"), MESSAGE_ID, param(f, "messageId"));
                if (command.equals("SetMessageReply")) {
                    message.put(REPLY_BODY, param(f, "messageBody"));
                } else {
                    message.put("Done", true);
                }
                reply.note += (record(command, f) ? " -> stored " : " -> already stored ") + without(f);
                break;
            }
            case "SetGpsData":
                reply.note += " " + StubServer.JSON.readTree(param(f, "coords")).size() + " points";
                reply.note += (record(command, f) ? " -> stored " : " -> already stored ") + without(f);
                break;
            case "SetTruckReport":
                reply.note += " " + StubServer.JSON.readTree(param(f, "Params")).size() + " params";
                reply.note += (record(command, f) ? " -> stored " : " -> already stored ") + without(f);
                break;
            case "logout":
                sessions.remove(f.get("sessionKey"));
                reply.note += (record(command, f) ? " -> logged out " : " -> logged out again ") + without(f);
                break;
            default:
                if (LISTS.containsKey(command)) {
                    data.set(LISTS.get(command), seed.get(LISTS.get(command)));
                    reply.note += " -> " + seed.get(LISTS.get(command)).size() + " " + LISTS.get(command);
                } else {
                    reply.note += (record(command, f) ? " -> stored " : " -> already stored ") + without(f);
                }
        }
        return reply;
    }

    // Stores the request once; false when the same request (a replay) was stored before.
    private boolean record(String command, Map<String, String> f) {
        Map<String, String> entry = without(f);
        List<Map<String, String>> list = records.computeIfAbsent(command, k -> new ArrayList<>());
        // Requests are compared on every field except sessionKey, so the same form sent from
        // another session also counts as a replay. Only a new bin in SetLift is then skipped;
        // other commands still apply the change and just note the replay.
        return !list.contains(entry) && list.add(entry);
    }

    private static Map<String, String> without(Map<String, String> f) {
        Map<String, String> entry = new TreeMap<>(f);
        entry.remove("sessionKey");
        return entry;
    }

    private JsonNode route(int routeId) {
        return find(seed.get("Routes"), ROUTE_ID, String.valueOf(routeId));
    }

    private ObjectNode jobOf(int customerId) {
        for (JsonNode route : seed.get("Routes")) {
            for (JsonNode job : route.get("jobs")) {
                if (job.get("CustomerID").asInt() == customerId) {
                    return (ObjectNode) job;
                }
            }
        }
        throw new Fail(404, "Unknown customer " + customerId);
    }

    // The job and the bin of a bin task id.
    private ObjectNode[] lookup(int binTaskId) {
        for (JsonNode route : seed.get("Routes")) {
            for (JsonNode job : route.get("jobs")) {
                for (JsonNode bin : job.get("tasks")) {
                    if (bin.get("BinTaskID").asInt() == binTaskId) {
                        return new ObjectNode[] {(ObjectNode) job, (ObjectNode) bin};
                    }
                }
            }
        }
        throw new Fail(404, "Unknown bin task " + binTaskId);
    }

    private static ObjectNode find(JsonNode array, String key, String value) {
        for (JsonNode node : array) {
            if (node.get(key).asText().equalsIgnoreCase(value)) {
                return (ObjectNode) node;
            }
        }
        throw new Fail(404, "Unknown " + key + " " + value);
    }

    private static String param(Map<String, String> f, String key) {
        if (!f.containsKey(key)) {
            throw new Fail(400, "Missing " + key);
        }
        return f.get(key);
    }

    private static List<String> indexed(Map<String, String> f, String name) {
        List<String> values = new ArrayList<>();
        while (f.containsKey(name + "[" + values.size() + "]")) {
            values.add(f.get(name + "[" + values.size() + "]"));
        }
        return values;
    }

    static String md5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    private static String sha256(String text) {
        return digest("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
