// Backend replacement: the routes for collection agents and their contracts.
// The driver's collection agents (payees who collect his freight), the payees the platform already knows
// (pre-fill by ID card), and the entrustment contracts, kept in memory.
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AgentRoutes {
    private static final ObjectMapper JSON = new ObjectMapper();
    /** How many collection agents a driver may have. */
    public static final int MAX_AGENTS = 5;

    /** The driver's agents, in the order added (CollectionAgentEntity keys). */
    public static final List<ObjectNode> AGENTS = new ArrayList<>();
    /** Payees the platform knows, by ID card: name, mobile, bank, card, whether the mobile may be changed. */
    public static final Map<String, ObjectNode> PAYEES = new LinkedHashMap<>();
    private static int nextId;

    private AgentRoutes() {
    }

    /** The seed: one signed default agent, one still to sign; a known payee not yet an agent. */
    public static synchronized void reset() {
        AGENTS.clear();
        PAYEES.clear();
        nextId = 1;
        AGENTS.add(agent("李四", "320102198805051234", "13912345678", "中国工商银行", "6222021234567890", 1));
        AGENTS.get(0).put("defaultForDriver", 1);
        AGENTS.add(agent("王五", "320102199001011111", "13700001111", "中国建设银行", "6217001234567891", 0));
        payee("赵六", "330106199203031234", "13600002222", "招商银行", "6225881234567892", 1);
        for (ObjectNode agent : AGENTS) {
            payee(agent.path("payeeName").asText(), agent.path("payeeCard").asText(), agent.path("payeeMobile").asText(),
                    agent.path("bankName").asText(), agent.path("bankCardNumber").asText(), 2);
        }
    }

    private static ObjectNode agent(String name, String card, String mobile, String bank, String bankCard, int status) {
        int id = nextId++;
        ObjectNode agent = JSON.createObjectNode();
        agent.put("id", id).put("payeeName", name).put("payeeCard", card).put("payeeMobile", mobile)
                .put("bankName", bank).put("bankCardNumber", bankCard).put("status", status)
                .put("contractNo", status == 1 ? "HT-" + (1000 + id) : "").put("contractId", status == 1 ? "C" + id : "")
                .put("contractUrl", "").put("defaultForDriver", 0);
        return agent;
    }

    private static void payee(String name, String card, String mobile, String bank, String bankCard, int mobileEditable) {
        ObjectNode payee = JSON.createObjectNode();
        payee.put("payeeName", name).put("payeeCard", card).put("payeeMobile", mobile).put("bankName", bank)
                .put("bankCardNumber", bankCard).put("payeeMobileEditable", mobileEditable).put("status", 1);
        PAYEES.put(card, payee);
    }

    private static ObjectNode byId(String id) {
        for (ObjectNode agent : AGENTS) {
            if (agent.path("id").asText().equals(id)) {
                return agent;
            }
        }
        return null;
    }

    private static ObjectNode byCard(String card) {
        for (ObjectNode agent : AGENTS) {
            if (agent.path("payeeCard").asText().equals(card)) {
                return agent;
            }
        }
        return null;
    }

    /** Why a new agent can't be added, or null: the checks before the contract is shown and when it's signed. */
    private static String refuse(Backend.Request req) {
        String card = req.param("payeeCard");
        String bankCard = req.param("bankCardNumber");
        if (card == null || !card.matches("\\d{17}[\\dXx]")) {
            return "收款人身份证号格式不正确";
        }
        if (card.equalsIgnoreCase(req.param("driverCard"))) {
            return "代收人不能是司机本人";
        }
        if (bankCard == null || !bankCard.matches("\\d{12,19}")) {
            return "银行卡号格式不正确";
        }
        if (byCard(card) != null) {
            return "该收款人已是您的代收人";
        }
        return AGENTS.size() >= MAX_AGENTS ? "代收人数量已达上限" : null;
    }

    private static String contract(String contractNo, String driverName, String driverCard, String payeeName, String payeeCard) {
        return "<html><head></head><body><div class=\"content\"><div class=\"h1\">运费委托代收协议</div>"
                + (contractNo == null ? "" : "<div class=\"section\">协议编号：" + contractNo + "</div>")
                + "<div class=\"section\">委托人（司机）：" + driverName + "，身份证号：" + driverCard + "</div>"
                + "<div class=\"section\">代收人：" + payeeName + "，身份证号：" + payeeCard + "</div>"
                + "<div class=\"section\">委托人委托代收人代为收取其承运运单的运费，代收人收到运费即视为委托人已收到。</div>"
                + "</div></body></html>";
    }

    static void install(Backend backend) {
        reset();
        backend.route("router:ntocc-capacity.wechat.getPayeeList", req -> {
            synchronized (AgentRoutes.class) {
                return ok(JSON.valueToTree(AGENTS));
            }
        });
        backend.route("router:ntocc-capacity.wechat.getRemainder", req -> ok(JSON.valueToTree(MAX_AGENTS - AGENTS.size())));
        backend.route("router:ntocc-capacity.wechat.setDefaultPayee", req -> {
            synchronized (AgentRoutes.class) {
                ObjectNode agent = byId(req.param("cid"));
                if (!Backend.DRIVER_UID.equals(req.param("uid")) || agent == null) {
                    return fail(50001, "代收人不存在");
                }
                if (agent.path("status").asInt() != 1) {
                    return fail(50002, "该代收人尚未签约");
                }
                for (ObjectNode other : AGENTS) {
                    other.put("defaultForDriver", other == agent ? 1 : 0);
                }
                return ok(null);
            }
        });
        backend.route("router:ntocc-capacity.wechat.delPayee", req -> {
            synchronized (AgentRoutes.class) {
                ObjectNode agent = byId(req.param("cid"));
                if (!Backend.DRIVER_UID.equals(req.param("uid")) || agent == null) {
                    return fail(50001, "代收人不存在");
                }
                AGENTS.remove(agent);
                return ok(null);
            }
        });
        backend.route("router:ntocc-capacity.wechat.queryCollectPayee", req -> {
            String card = req.param("payeeCard") == null ? "" : req.param("payeeCard");
            if (!card.matches("\\d{17}[\\dXx]")) {
                return fail(50003, "身份证号格式不正确");
            }
            return ok(PAYEES.get(card.toUpperCase()));
        });
        backend.route("router:ntocc-capacity.wechat.beforeCheck", req -> {
            synchronized (AgentRoutes.class) {
                String refused = refuse(req);
                return refused == null ? ok(null) : fail(50004, refused);
            }
        });
        backend.route("router:ntocc-contract.CollectionContract.preview", req -> {
            if (req.param("payeeCard") == null || req.param("payeeName") == null) {
                return fail(50005, "缺少代收人信息");
            }
            ObjectNode data = JSON.createObjectNode();
            data.put("content", contract(null, req.param("driverName"), req.param("driverCard"),
                    req.param("payeeName"), req.param("payeeCard")));
            return ok(data);
        });
        backend.route("router:ntocc-contract.collectionContract.preview", req -> {
            synchronized (AgentRoutes.class) {
                for (ObjectNode agent : AGENTS) {
                    if (!agent.path("contractNo").asText().isEmpty() && agent.path("contractNo").asText().equals(req.param("contractNo"))) {
                        ObjectNode data = JSON.createObjectNode();
                        data.put("content", contract(req.param("contractNo"), req.param("driverName"), req.param("driverCard"),
                                agent.path("payeeName").asText(), agent.path("payeeCard").asText()));
                        return ok(data);
                    }
                }
                return fail(50006, "协议不存在");
            }
        });
        backend.route("router:ntocc-capacity.wechat.addCollectingAgent", req -> {
            synchronized (AgentRoutes.class) {
                String refused = refuse(req);
                if (refused != null) {
                    return fail(50004, refused);
                }
                ObjectNode agent = agent(req.param("payeeName"), req.param("payeeCard").toUpperCase(), req.param("payeePhone"),
                        req.param("bankName"), req.param("bankCardNumber"), 1);
                boolean anyDefault = AGENTS.stream().anyMatch(a -> a.path("defaultForDriver").asInt() == 1);
                agent.put("defaultForDriver", anyDefault ? 0 : 1);
                AGENTS.add(agent);
                return ok(null);
            }
        });
        backend.route("router:ntocc-capacity.wechat.signCollectContract", req -> {
            synchronized (AgentRoutes.class) {
                ObjectNode agent = byCard(req.param("payeeCard") == null ? "" : req.param("payeeCard"));
                if (agent == null || agent.path("status").asInt() != 0) {
                    return fail(50007, "没有待签约的代收人");
                }
                int id = agent.path("id").asInt();
                agent.put("status", 1).put("contractNo", "HT-" + (1000 + id)).put("contractId", "C" + id);
                return ok(null);
            }
        });
    }

    private static String ok(Object data) {
        ObjectNode reply = JSON.createObjectNode();
        reply.put("code", 0).put("sub_code", 0).put("message", "success");
        reply.set("data", JSON.valueToTree(data));
        return reply.toString();
    }

    private static String fail(int subCode, String message) {
        return JSON.createObjectNode().put("code", 0).put("sub_code", subCode).put("sub_msg", message)
                .put("message", "success").toString();
    }
}
