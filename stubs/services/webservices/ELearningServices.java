/*
 * Stands in for the app's ASMX web services at http://elearning.example/WebServices/, a server
 * that can't be had here. It answers SOAP 1.1 requests for the operations that the HttpAdapter
 * classes call, each with the JSON text they parse, computed from its own store. The store is
 * loaded from seed.json beside this file; Add and Update change it for later calls. An unknown
 * operation answers a SOAP fault. The app's URLs stay as written: useAsProxy points the JVM's
 * HTTP proxy at this server, which then gets every request for elearning.example.
 */
package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ELearningServices {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String TEMPURI = "http://tempuri.org/";

    /** What an operation does with the records of its table. */
    private enum Kind { LIST, ONE, SEARCH, ADD, UPDATE }

    private static final class Operation {
        final String service, table, idField;
        final Kind kind;

        Operation(String service, String table, String idField, Kind kind) {
            this.service = service;
            this.table = table;
            this.idField = idField;
            this.kind = kind;
        }
    }

    private static final Map<String, Operation> OPERATIONS = new LinkedHashMap<>();

    private static void op(String service, String table, String idField, Kind kind, String... names) {
        for (String name : names) {
            OPERATIONS.put(name, new Operation(service, table, idField, kind));
        }
    }

    static {
        String category = "ELearningCategoryServices", grade = "ELearningGradeServices";
        String subject = "ELearningSubjectServices", content = "ELearningContentServices";
        String feedBack = "FeedBackServices", user = "UserServices";
        op(category, "categories", "ELearningCategoryId", Kind.LIST, "GetAllELearningCategories");
        op(category, "categories", "ELearningCategoryId", Kind.ONE,
                "GetELearningCategoryById", "GetELearningCategoryByCategoryName");
        op(category, "categories", "ELearningCategoryId", Kind.ADD, "AddELearningCategory");
        op(category, "categories", "ELearningCategoryId", Kind.UPDATE, "UpdateELearningCategory");
        op(grade, "grades", "ELearningGradeId", Kind.LIST, "GetAllELearningGrades");
        op(grade, "grades", "ELearningGradeId", Kind.ONE, "GetELearningGradeById", "GetELearningGradeByGradeName");
        op(subject, "subjects", "ELearningSubjectId", Kind.LIST,
                "GetAllELearningSubjects", "GetELearningByELearningGradeId");
        op(subject, "subjects", "ELearningSubjectId", Kind.ONE,
                "GetELearningSubjectById", "GetELearningSubjectBySubjectName");
        op(content, "contents", "ELearningContentId", Kind.LIST, "GetELearningContentByGradeIdAndSubjectId");
        op(content, "contents", "ELearningContentId", Kind.SEARCH,
                "GetELearningContentByTitleWildCardGradeIdAndSubjectId");
        op(feedBack, "feedbacks", "FeedBackId", Kind.ONE, "GetFeedBackById");
        op(feedBack, "feedbacks", "FeedBackId", Kind.LIST, "GetAllFeedBacks", "GetFeedBackBySeen");
        op(feedBack, "feedbacks", "FeedBackId", Kind.ADD, "AddFeedBack");
        op(feedBack, "feedbacks", "FeedBackId", Kind.UPDATE, "UpdateFeedBack", "UpdateFeedBackSeen");
        op(user, "users", "UserId", Kind.ONE, "GetUserByUserId");
    }

    private final JSONObject store;
    private final HttpServer server;

    private ELearningServices(JSONObject store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the store loaded from seed.json. */
    public static ELearningServices start() throws Exception {
        try (InputStream seed = ELearningServices.class.getResourceAsStream("/seed.json")) {
            return new ELearningServices(new JSONObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The records of a table, live: a caller may change them. */
    public JSONArray table(String name) throws Exception {
        return store.getJSONArray(name);
    }

    /** Sends the JVM's HTTP requests, and so the app's calls to elearning.example, here. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Element request = requestElement(exchange.getRequestBody());
            String name = request.getLocalName();
            String path = exchange.getRequestURI().getPath();
            Operation operation = OPERATIONS.get(name);
            if (operation == null || !path.endsWith("/" + operation.service + ".asmx")
                    || !("\"" + TEMPURI + name + "\"").equals(exchange.getRequestHeaders().getFirst("SOAPAction"))) {
                throw new IllegalArgumentException("Unknown operation " + name + " at " + path);
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    if (!TEMPURI.equals(n.getNamespaceURI())) {
                        throw new IllegalArgumentException("Parameter " + n.getNodeName() + " is not in " + TEMPURI);
                    }
                    params.put(field(n.getLocalName()), n.getTextContent());
                }
            }
            String result;
            synchronized (store) {
                result = answer(operation, params, store.getJSONArray(operation.table));
            }
            body = "<" + name + "Response xmlns=\"" + TEMPURI + "\"><" + name + "Result>" + escape(result)
                    + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(Operation operation, Map<String, String> params, JSONArray records) throws Exception {
        switch (operation.kind) {
            case ADD: {
                long id = 0;
                for (int i = 0; i < records.length(); i++) {
                    id = Math.max(id, records.getJSONObject(i).getLong(operation.idField));
                }
                JSONObject record = new JSONObject().put(operation.idField, id + 1);
                set(record, params, records);
                records.put(record);
                return String.valueOf(id + 1);
            }
            case UPDATE: {
                String id = params.remove(operation.idField);
                int changed = 0;
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    if (text(record, operation.idField).equals(id)) {
                        set(record, params, records);
                        changed++;
                    }
                }
                return String.valueOf(changed);
            }
            default: {
                String title = operation.kind == Kind.SEARCH ? params.remove("Title").toLowerCase() : null;
                JSONArray found = new JSONArray();
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    boolean matches = title == null || text(record, "Title").toLowerCase().contains(title);
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        matches &= text(record, param.getKey()).equals(param.getValue());
                    }
                    if (matches) {
                        found.put(record);
                    }
                }
                if (operation.kind == Kind.ONE) {
                    return found.length() > 0 ? found.get(0).toString() : "{}";
                }
                return found.toString();
            }
        }
    }

    /** Sets the fields from the parameters, with the type that the table's records give them. */
    private static void set(JSONObject record, Map<String, String> params, JSONArray records) throws Exception {
        JSONObject sample = records.length() > 0 ? records.getJSONObject(0) : new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            Object old = sample.opt(param.getKey());
            String value = param.getValue();
            record.put(param.getKey(), old instanceof Boolean ? (Object) Boolean.parseBoolean(value)
                    : old instanceof Number ? (Object) Long.parseLong(value) : value);
        }
    }

    private static String text(JSONObject record, String field) {
        return record.isNull(field) ? "" : String.valueOf(record.opt(field));
    }

    /** A parameter's record field: eLearningGradeId is ELearningGradeId, seen is Seen. */
    private static String field(String parameter) {
        return Character.toUpperCase(parameter.charAt(0)) + parameter.substring(1);
    }

    private static Element requestElement(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node body = factory.newDocumentBuilder().parse(in).getDocumentElement()
                .getElementsByTagNameNS(ENV, "Body").item(0);
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("Empty SOAP body");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
