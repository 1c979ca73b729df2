/*
 * Stand-in for the app's API server (AppController.domainName), which can't be had here. It serves
 * every call the app makes, from the data in stubs/api-data.json, loaded at start and kept in
 * memory while it runs: each call is a POST whose one form field "Request" holds JSON, with
 * "MethodName" naming the call. It also serves the company logo, stubs/logo.png, at /logo.png.
 * It listens on this machine only. Start: mvn -q compile exec:java [-Dport=PORT] (8085 by default).
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {

    /** Calls whose refusal carries its text under "Message" rather than "Error Description". */
    private static final List<String> MESSAGE_KEYED = Arrays.asList("getoperatortype", "gettotalprofitreport", "getfundrequestapprove");
    /** Calls whose reply is a JSON array holding the one reply object. */
    private static final List<String> ARRAY_REPLIES = Arrays.asList("ChangeMyPassword", "AddMoneyINWallet");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d/M/uuuu");
    private static final DateTimeFormatter TODAY = DateTimeFormatter.ofPattern("dd/MM/uuuu");

    private final JSONObject data;
    private final byte[] logo;
    private final HttpServer server;
    private int nextId = 9001;

    /** A call that is refused, with the text the app shows. */
    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    public ApiServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/api-data.json").toPath()), StandardCharsets.UTF_8));
        logo = Files.readAllBytes(new File("stubs/logo.png").toPath());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ApiServer apiServer = new ApiServer(Integer.getInteger("port", 8085));
        System.out.println("API stand-in listening on http://127.0.0.1:" + apiServer.port() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/logo.png")) {
            body = logo;
            type = "image/png";
        } else {
            String request = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                int eq = field.indexOf('=');
                if (eq > 0 && URLDecoder.decode(field.substring(0, eq), "UTF-8").equals("Request")) {
                    request = URLDecoder.decode(field.substring(eq + 1), "UTF-8");
                }
            }
            body = handle(request, exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one call: request is the JSON of the "Request" field, host the address it came to. */
    public synchronized String handle(String request, String host) {
        String method = "";
        JSONObject reply;
        try {
            JSONObject req = new JSONObject(request);
            method = req.optString("MethodName");
            reply = dispatch(method, req, host).put("Status", "0");
        } catch (JSONException e) {
            reply = refusal(method, "Bad request: " + e.getMessage());
        } catch (Refusal e) {
            reply = refusal(method, e.getMessage());
        }
        return ARRAY_REPLIES.contains(method) ? new JSONArray().put(reply).toString() : reply.toString();
    }

    private static JSONObject refusal(String method, String message) {
        try {
            return new JSONObject().put("Status", "1")
                    .put(MESSAGE_KEYED.contains(method) ? "Message" : "Error Description", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject dispatch(String method, JSONObject req, String host) throws JSONException, Refusal {
        switch (method) {
            case "getlogin": {
                JSONObject member = member(req);
                return new JSONObject().put("MemberID", member.getString("MemberID"))
                        .put("MemberName", member.getString("MemberName"))
                        .put("WalletAmount", member.getString("Balance"))
                        .put("CompanyLogo", "http://" + host + "/logo.png");
            }
            case "getmemberpackage":
                member(req);
                return new JSONObject().put("data", select("packages", null, null, "PackageID", "PackageName"));
            case "getmemberstate":
                member(req);
                return new JSONObject().put("Data", select("states", null, null, "StateID", "StateName"));
            case "getmembercity":
                member(req);
                return new JSONObject().put("Data", select("cities", "StateID", req.optString("StateID"), "CityID", "CityName"));
            case "getservicetype":
                member(req);
                return new JSONObject().put("Data", select("serviceTypes", null, null, "ServiceTypeID", "ServiceTypeName"));
            case "getoperatortype": {
                member(req);
                JSONArray operators = select("operators", "ServiceTypeID", req.optString("ServiceTypeID"), "OperatorID", "OperatorName");
                if (operators.length() == 0) {
                    throw new Refusal("No operators for this service type");
                }
                return new JSONObject().put("Data", operators);
            }
            case "getfundtransfertype":
                return new JSONObject().put("Data", select("members", "UplineID", member(req).getString("MemberID"), "MemberID", "MemberName"));
            case "getretailer":
                return createRetailer(req);
            case "ChangeMyPassword": {
                JSONObject member = member(req);
                if (!req.optString("OldPassword").equals(member.getString("Password"))) {
                    throw new Refusal("Old password is wrong");
                }
                if (req.optString("NewPassword").isEmpty()) {
                    throw new Refusal("Enter a new password");
                }
                member.put("Password", req.getString("NewPassword"));
                return new JSONObject().put("Description", "Password changed");
            }
            case "AddMoneyINWallet": {
                JSONObject member = member(req);
                BigDecimal amount = positive(req.optString("Amount"));
                String transactionId = "ATM" + nextId++;
                data.getJSONArray("topups").put(new JSONObject().put("TransactionID", transactionId)
                        .put("MemberID", member.getString("MemberID")).put("Amount", text(amount))
                        .put("IPAddress", req.optString("IPAddress")).put("PGName", req.optString("PGName"))
                        .put("Paid", false));
                return new JSONObject().put("NetAmount", text(amount)).put("TransactionID", transactionId);
            }
            case "getfundrequest":
                return new JSONObject().put("Data", pendingFundRequests(member(req).getString("MemberID")));
            case "getfundrequestapprove":
                return decideFundRequest(req.optString("FundRequestID"), req.optString("Approveid"));
            case "getfundrecord":
                return new JSONObject().put("Data", fundRecord(member(req).getString("MemberID"), req));
            case "getdownlinerechargehistory":
                return new JSONObject().put("Data", rechargeHistory(member(req).getString("MemberID"), req));
            case "gettotalprofitreport":
                return profitReport(member(req).getString("MemberID"), req);
            default:
                throw new Refusal("Unknown method: " + method);
        }
    }

    /** The member whose mobile number is UserID and whose password is Password. */
    private JSONObject member(JSONObject req) throws JSONException, Refusal {
        JSONObject member = find("members", "Mobile", req.optString("UserID"));
        if (member == null || !member.getString("Password").equals(req.optString("Password"))) {
            throw new Refusal("Invalid User ID or Password");
        }
        return member;
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(list);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The given keys of the rows of list whose key equals value (every row when key is null). */
    private JSONArray select(String list, String key, String value, String... keys) throws JSONException {
        JSONArray rows = data.getJSONArray(list);
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (key == null || row.optString(key).equals(value)) {
                JSONObject picked = new JSONObject();
                for (String k : keys) {
                    picked.put(k, row.getString(k));
                }
                result.put(picked);
            }
        }
        return result;
    }

    private boolean inDownline(String memberId, String uplineId) throws JSONException {
        JSONObject member = find("members", "MemberID", memberId);
        return member != null && member.getString("UplineID").equals(uplineId);
    }

    /** Whether memberId is in uplineId's downline and is RetailerID, or RetailerID is "All Retailers". */
    private boolean forRetailer(String memberId, String uplineId, String retailer) throws JSONException {
        return inDownline(memberId, uplineId) && (retailer.equals("All Retailers") || retailer.equals(memberId));
    }

    private JSONObject createRetailer(JSONObject req) throws JSONException, Refusal {
        String mobile = req.optString("Mobile");
        if (mobile.isEmpty() || req.optString("Password").isEmpty()) {
            throw new Refusal("Mobile and Password are required");
        }
        if (find("members", "Mobile", mobile) != null) {
            throw new Refusal("Mobile number " + mobile + " is already registered");
        }
        String memberId = "R" + nextId++;
        data.getJSONArray("members").put(new JSONObject().put("MemberID", memberId)
                .put("MemberName", (req.optString("FirstName") + " " + req.optString("LastName")).trim())
                .put("Mobile", mobile).put("Password", req.getString("Password"))
                .put("Tpass", req.optString("Tpass")).put("Balance", "0.00").put("UplineID", "")
                .put("Address", req.optString("Address")).put("PinCode", req.optString("PinCode"))
                .put("EmailID", req.optString("EmailID")).put("StateID", req.optString("StateID"))
                .put("CityID", req.optString("CityID")).put("PackageID", req.optString("PackageID"))
                .put("AadharNO", req.optString("AadharNO")).put("GstNO", req.optString("GstNO")));
        return new JSONObject().put("Description", "Retailer created with member ID " + memberId);
    }

    private JSONArray pendingFundRequests(String uplineId) throws JSONException {
        JSONArray requests = data.getJSONArray("fundRequests");
        JSONArray result = new JSONArray();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            if (request.getString("Status").equals("Pending") && inDownline(request.getString("MemberID"), uplineId)) {
                result.put(new JSONObject(request.toString()).put("RequestStatus1", "Pending")
                        .put("MemberName", find("members", "MemberID", request.getString("MemberID")).getString("MemberName")));
            }
        }
        return result;
    }

    /** Approves ("1") or rejects ("0") a pending fund request; approval moves the amount from the upline to the member. */
    private JSONObject decideFundRequest(String fundRequestId, String approveId) throws JSONException, Refusal {
        JSONObject request = find("fundRequests", "FundRequestID", fundRequestId);
        if (request == null || !request.getString("Status").equals("Pending")) {
            throw new Refusal("Unknown or already decided fund request " + fundRequestId);
        }
        if (!approveId.equals("1") && !approveId.equals("0")) {
            throw new Refusal("Approveid must be 1 or 0");
        }
        request.put("ApproveRejectDate", LocalDate.now().format(TODAY));
        if (approveId.equals("0")) {
            request.put("Status", "Rejected");
            return new JSONObject().put("Message", "Fund request " + fundRequestId + " rejected");
        }
        request.put("Status", "Approved");
        JSONObject member = find("members", "MemberID", request.getString("MemberID"));
        JSONObject upline = find("members", "MemberID", member.getString("UplineID"));
        BigDecimal amount = new BigDecimal(request.getString("Amount"));
        BigDecimal previous = new BigDecimal(member.getString("Balance"));
        upline.put("Balance", text(new BigDecimal(upline.getString("Balance")).subtract(amount)));
        member.put("Balance", text(previous.add(amount)));
        data.getJSONArray("transfers").put(new JSONObject().put("transid", String.valueOf(nextId++))
                .put("MemberID", member.getString("MemberID")).put("amount", text(amount))
                .put("previousbal", text(previous)).put("balance", member.getString("Balance"))
                .put("Date", LocalDate.now().format(TODAY)).put("narration", "Fund request " + fundRequestId + " approved")
                .put("factor", "Cr"));
        return new JSONObject().put("Message", "Fund request " + fundRequestId + " approved");
    }

    /** The transfers to the caller's downline (or to RetailerID alone) within DateFrom..DateTo. */
    private JSONArray fundRecord(String uplineId, JSONObject req) throws JSONException, Refusal {
        LocalDate from = date(req, "DateFrom"), to = date(req, "DateTo");
        String retailer = req.optString("RetailerID");
        JSONArray transfers = data.getJSONArray("transfers");
        JSONArray result = new JSONArray();
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject transfer = transfers.getJSONObject(i);
            String memberId = transfer.getString("MemberID");
            if (forRetailer(memberId, uplineId, retailer) && inRange(transfer.getString("Date"), from, to)) {
                JSONObject row = new JSONObject(transfer.toString());
                row.remove("MemberID");
                result.put(row.put("memberID", memberId)
                        .put("MemberName", find("members", "MemberID", memberId).getString("MemberName")));
            }
        }
        return result;
    }

    /** The downline's recharges within the range, for RetailerID, ServiceTypeID and OperatorID ("All Retailers", "0" and "" mean all). */
    private JSONArray rechargeHistory(String uplineId, JSONObject req) throws JSONException, Refusal {
        LocalDate from = date(req, "DateFrom"), to = date(req, "DateTo");
        String retailer = req.optString("RetailerID");
        String service = req.optString("ServiceTypeID");
        String operatorId = req.optString("OperatorID");
        JSONArray recharges = data.getJSONArray("recharges");
        JSONArray result = new JSONArray();
        for (int i = 0; i < recharges.length(); i++) {
            JSONObject recharge = recharges.getJSONObject(i);
            String memberId = recharge.getString("MemberID");
            JSONObject operator = find("operators", "OperatorID", recharge.getString("OperatorID"));
            if (forRetailer(memberId, uplineId, retailer)
                    && (service.isEmpty() || service.equals("0") || service.equals(operator.getString("ServiceTypeID")))
                    && (operatorId.isEmpty() || operatorId.equals("0") || operatorId.equals(operator.getString("OperatorID")))
                    && inRange(recharge.getString("Date"), from, to)) {
                result.put(new JSONObject().put("TransID", recharge.getString("TransID")).put("memberID", memberId)
                        .put("MemberName", find("members", "MemberID", memberId).getString("MemberName"))
                        .put("RechargeAmount", recharge.getString("Amount")).put("MobileNo", recharge.getString("MobileNo"))
                        .put("AddDate1", recharge.getString("Date")).put("OperatorName", operator.getString("OperatorName"))
                        .put("narration", "Recharge of " + recharge.getString("MobileNo"))
                        .put("APITransID", recharge.getString("APITransID")).put("APIMessage", recharge.getString("APIMessage"))
                        .put("Status", recharge.getString("Status")));
            }
        }
        return result;
    }

    /** Over the recharges of the caller and its downline in the range: profit on successes, and the amounts by status. */
    private JSONObject profitReport(String memberId, JSONObject req) throws JSONException, Refusal {
        LocalDate from = date(req, "DateFrom"), to = date(req, "DateTo");
        BigDecimal profit = BigDecimal.ZERO, success = BigDecimal.ZERO, failed = BigDecimal.ZERO, pending = BigDecimal.ZERO;
        JSONArray recharges = data.getJSONArray("recharges");
        for (int i = 0; i < recharges.length(); i++) {
            JSONObject recharge = recharges.getJSONObject(i);
            String owner = recharge.getString("MemberID");
            if ((owner.equals(memberId) || inDownline(owner, memberId)) && inRange(recharge.getString("Date"), from, to)) {
                BigDecimal amount = new BigDecimal(recharge.getString("Amount"));
                switch (recharge.getString("Status")) {
                    case "Success":
                        success = success.add(amount);
                        profit = profit.add(new BigDecimal(recharge.getString("Profit")));
                        break;
                    case "Failed":
                        failed = failed.add(amount);
                        break;
                    default:
                        pending = pending.add(amount);
                }
            }
        }
        return new JSONObject().put("TotalProfit", text(profit)).put("TotalSuccess", text(success))
                .put("TotalFailed", text(failed)).put("TotalPending", text(pending));
    }

    private static LocalDate date(JSONObject req, String key) throws Refusal {
        try {
            return LocalDate.parse(req.optString(key), DATE);
        } catch (DateTimeParseException e) {
            throw new Refusal(key + " must be a date as day/month/year");
        }
    }

    private static boolean inRange(String date, LocalDate from, LocalDate to) {
        LocalDate day = LocalDate.parse(date, DATE);
        return !day.isBefore(from) && !day.isAfter(to);
    }

    private static BigDecimal positive(String amount) throws Refusal {
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal("Amount must be a positive number");
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
