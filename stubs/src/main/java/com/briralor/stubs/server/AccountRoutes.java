/*
 * Part of the stand-in for the app's REST backend (see StubServer): accounts and tokens, profile,
 * notifications, subscription and the billing stand-in, referral points, support and the app's
 * update check.
 */
package com.briralor.stubs.server;

import static com.briralor.stubs.server.StubServer.m;
import static com.briralor.stubs.server.StubServer.ok;

import com.briralor.stubs.server.StubServer.*;
import com.briralor.stubs.server.Store.*;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AccountRoutes {
    private final Store s;

    AccountRoutes(Store s) { this.s = s; }

    void register(Map<String, Handler> r) {
        r.put("POST signup", this::signup);
        r.put("POST login", this::login);
        r.put("GET me", q -> ok("data", m("user", user(q.user))));
        r.put("POST logout", this::logout);
        r.put("POST refresh", this::refresh);
        r.put("POST fcm/register", this::fcm);
        r.put("GET profile", this::profile);
        r.put("PUT profile", this::updateProfile);
        r.put("POST profile/password", this::changePassword);
        r.put("GET notifications", this::notifications);
        r.put("POST notifications/read", this::markRead);
        r.put("GET subscription", this::subscription);
        r.put("POST payment/order", this::order);
        r.put("POST payment/verify", this::verify);
        r.put("POST payment/apply-coupon", this::applyCoupon);
        r.put("GET referral", this::referral);
        r.put("POST referral/redeem", this::redeem);
        r.put("GET support", q -> ok("faqs", s.seed.faqs(), "contact", s.seed.contact()));
        r.put("POST support/chat", this::chat);
        r.put("POST support/ticket", this::ticket);
        r.put("GET app/check-version", this::checkVersion);
    }

    // ---- auth ----
    private Object signup(Req r) {
        String name = r.bStr("name"), email = r.bStr("email"), mobile = r.bStr("mobile"), password = r.bStr("password");
        String code = r.bStr("referral_code");
        if (name == null) throw new ApiError("Name is required");
        if (email == null && mobile == null) throw new ApiError("Email or mobile number is required");
        checkContact(email, mobile);
        if (password == null || password.length() < 6) throw new ApiError("Password must be at least 6 characters");
        if (email != null && s.userByLogin(email, null) != null) throw new ApiError("An account with this email already exists");
        if (mobile != null && s.userByLogin(null, mobile) != null) throw new ApiError("An account with this mobile number already exists");
        User referrer = null;
        if (code != null) {
            referrer = s.users.stream().filter(u -> u.referralCode.equalsIgnoreCase(code)).findFirst()
                    .orElseThrow(() -> new ApiError("Invalid referral code"));
        }
        User u = s.newUser(name, email, mobile, password, r.now);
        if (referrer != null) {
            u.referredBy = referrer.id;
            int points = s.seed.referral().referralPoints() * (s.seed.referral().doublePointsEnabled() ? 2 : 1);
            s.addPoints(referrer, points, "Referral bonus: " + name + " joined with your code");
            s.notify(referrer, "referral", "You earned " + points + " points", name + " joined with your referral code.", "referral", r.now);
            s.addPoints(u, s.seed.referral().joiningBonus(), "Joining bonus for using a referral code");
        }
        return auth(u, "Account created");
    }

    private Object login(Req r) {
        String email = r.bStr("email"), mobile = r.bStr("mobile"), password = r.bStr("password");
        if (email == null && mobile == null) throw new ApiError("Email or mobile number is required");
        if (password == null) throw new ApiError("Password is required");
        User u = s.userByLogin(email, mobile);
        if (u == null) throw new ApiError("No account found with this " + (email != null ? "email" : "mobile number"));
        if (!u.password.equals(password)) throw new ApiError("Incorrect password");
        return auth(u, "Login successful");
    }

    private Map<String, Object> auth(User u, String message) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        s.accessTokens.put(access, new Token(u, System.currentTimeMillis(), refresh));
        s.refreshTokens.put(refresh, u);
        return ok("message", message, "data", m("access_token", access, "refresh_token", refresh,
                "expires_in", (int) Math.min(Integer.MAX_VALUE, s.accessTokenTtlSeconds), "user", user(u)));
    }

    private Object logout(Req r) {
        Token t = s.accessTokens.remove(r.token);
        if (t != null) s.refreshTokens.remove(t.refresh());
        return ok("message", "Logged out");
    }

    private Object refresh(Req r) {
        String refresh = r.bStr("refresh_token");
        if (refresh == null) throw new ApiError("refresh_token is required");
        User u = s.refreshTokens.remove(refresh);
        if (u == null) throw new ApiError("Invalid refresh token");
        return auth(u, "Token refreshed");
    }

    private Object fcm(Req r) {
        String token = r.bStr("token");
        if (token == null) throw new ApiError("token is required");
        r.user.fcmToken = token;
        r.user.fcmPlatform = r.bStr("platform") != null ? r.bStr("platform") : "android";
        return ok("message", "Device registered");
    }

    private static void checkContact(String email, String mobile) {
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("Enter a valid email address");
        if (mobile != null && !mobile.matches("\\+?\\d{10,13}")) throw new ApiError("Enter a valid mobile number");
    }

    Map<String, Object> user(User u) {
        return m("id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile, "is_premium", s.isPremium(u),
                "subscription_status", u.subStatus, "subscription_end_date", Store.dt(u.subEnd), "points", u.points,
                "referral_code", u.referralCode, "exam_preferences", u.examPrefs);
    }

    // ---- profile ----
    private Object profile(Req r) {
        User u = r.user;
        Map<String, Object> pu = m("id", u.id, "name", u.name, "email", u.email != null ? u.email : "", "mobile", u.mobile,
                "is_premium", s.isPremium(u), "subscription_status", u.subStatus != null ? u.subStatus : "none",
                "subscription_end_date", Store.dt(u.subEnd), "plan_name", u.planName != null ? u.planName : "Free",
                "signup_method", u.signupMethod, "points", u.points, "referral_code", u.referralCode,
                "member_since", u.createdAt.toLocalDate().toString());
        List<Map<String, Object>> exams = s.selectedExams(u).stream().map(c -> m("id", c.id(), "name", c.name())).toList();
        return ok("data", m("user", pu, "selected_exams", exams));
    }

    private Object updateProfile(Req r) {
        User u = r.user;
        String name = r.bStr("name"), email = r.bStr("email"), mobile = r.bStr("mobile");
        String prefs = r.b("exam_preferences") == null ? null
                : r.b("exam_preferences").isJsonArray() ? r.b("exam_preferences").toString() : r.bStr("exam_preferences");
        if (name == null) throw new ApiError("Name is required");
        checkContact(email, mobile);
        User other = email == null ? null : s.userByLogin(email, null);
        if (other != null && other != u) throw new ApiError("This email is already used by another account");
        other = mobile == null ? null : s.userByLogin(null, mobile);
        if (other != null && other != u) throw new ApiError("This mobile number is already used by another account");
        Set<Integer> ids = null;
        if (prefs != null) {
            ids = s.examIds(prefs);
            if (ids.isEmpty()) throw new ApiError("Select at least one valid exam");
        }
        u.name = name;
        if (email != null) u.email = email;
        if (mobile != null) u.mobile = mobile;
        if (ids != null) u.examPrefs = String.join(",", ids.stream().map(String::valueOf).toList());
        return ok("message", "Profile updated");
    }

    private Object changePassword(Req r) {
        String current = r.bStr("current_password"), next = r.bStr("new_password");
        if (current == null || next == null) throw new ApiError("Current and new password are required");
        if (!r.user.password.equals(current)) throw new ApiError("Current password is incorrect");
        if (next.length() < 6) throw new ApiError("New password must be at least 6 characters");
        if (next.equals(current)) throw new ApiError("New password must differ from the current one");
        r.user.password = next;
        return ok("message", "Password changed");
    }

    // ---- notifications ----
    private Object notifications(Req r) {
        int limit = Math.max(1, r.qInt("limit", 20));
        List<Map<String, Object>> list = r.user.notes.stream()
                .sorted(Comparator.comparing((Note n) -> n.at).thenComparingInt(n -> n.id).reversed()).limit(limit)
                .map(n -> m("id", n.id, "type", n.type, "title", n.title, "message", n.message, "action_url", n.actionUrl,
                        "is_read", n.read, "created_at", Store.dt(n.at)))
                .toList();
        return ok("notifications", list, "unread_count", r.user.notes.stream().filter(n -> !n.read).count());
    }

    private Object markRead(Req r) {
        Integer id = r.bInt("notification_id", false);
        if (id == null) id = r.bInt("id", false);
        if (id == null || Boolean.TRUE.equals(r.bBool("all"))) {
            r.user.notes.forEach(n -> n.read = true);
            return ok("message", "All notifications marked as read");
        }
        int nid = id;
        Note n = r.user.notes.stream().filter(x -> x.id == nid).findFirst()
                .orElseThrow(() -> new ApiError("Notification not found"));
        n.read = true;
        return ok("message", "Notification marked as read");
    }

    // ---- subscription and payment ----
    private Object subscription(Req r) {
        User u = r.user;
        boolean premium = s.isPremium(u);
        String status = u.subStatus == null ? "none"
                : u.subEnd != null && !u.subEnd.isAfter(r.now) ? "expired" : u.subStatus;
        return ok("payment_required", !premium,
                "current", m("is_premium", premium, "status", status, "end_date", Store.dt(u.subEnd), "plan", u.planName),
                "plans", s.seed.plans());
    }

    private Plan plan(String id) {
        if (id == null) throw new ApiError("plan_id is required");
        return s.seed.plans().stream().filter(p -> p.id().equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("Unknown plan: " + id));
    }

    private Coupon coupon(User u, String code) {
        Coupon c = s.seed.coupons().stream().filter(x -> x.code().equalsIgnoreCase(code)).findFirst()
                .orElse(u.ownCoupons.get(code.toUpperCase()));
        if (c == null) throw new ApiError("Invalid coupon code");
        return c;
    }

    /** Discount in rupees; a coupon never brings a paid amount below ₹1. */
    private static int discount(Coupon c, int amount) {
        int d = c.flat() + amount * c.percent() / 100;
        return Math.max(0, Math.min(d, amount - 1));
    }

    private Object applyCoupon(Req r) {
        String code = r.bStr("code");
        int amount = r.bInt("amount", true);
        if (code == null) throw new ApiError("Enter a coupon code");
        if (amount <= 0) throw new ApiError("Coupons apply to paid plans only");
        Coupon c;
        try {
            c = coupon(r.user, code);
        } catch (ApiError e) {
            return m("success", false, "error", e.getMessage(),
                    "data", m("valid", false, "discount", 0, "final_amount", amount, "message", e.getMessage()));
        }
        int d = discount(c, amount);
        return ok("data", m("valid", true, "discount", d, "final_amount", amount - d,
                "message", "Coupon " + c.code() + " applied: you save ₹" + d));
    }

    private Object order(Req r) {
        User u = r.user;
        Plan p = plan(r.bStr("plan_id"));
        String code = r.bStr("coupon_code");
        if (p.price() == 0) {
            if (s.isPremium(u)) throw new ApiError("Your " + u.planName + " plan is active until " + u.subEnd.toLocalDate());
            u.planName = p.name();
            u.subStatus = "active";
            u.subEnd = r.now.plusDays(p.durationDays());
            return ok("data", m("amount", 0, "currency", "INR", "plan_id", p.id(), "plan_name", p.name(), "free", true,
                    "message", p.name() + " plan activated"));
        }
        int amount = p.price();
        if (code != null) amount -= discount(coupon(u, code), amount);
        Order o = new Order("order_stub_" + s.nextId++, u, p, code);
        s.orders.put(o.id(), o);
        return ok("data", m("order_id", o.id(), "amount", amount * 100, "currency", "INR", "key_id", "stub_gateway",
                "plan_id", p.id(), "coupon_code", code, "plan_name", p.name(), "free", false,
                "message", "Pay ₹" + amount + " to activate " + p.name()));
    }

    private Object verify(Req r) {
        String orderId = r.bStr("razorpay_order_id");
        Order o = orderId == null ? null : s.orders.get(orderId);
        if (o == null || o.user() != r.user) throw new ApiError("Unknown order");
        if (!s.paymentsSucceed) {
            return m("success", false, "error", "Payment not received",
                    "data", m("activated", false, "message", "The payment for " + o.id() + " was not completed"));
        }
        s.orders.remove(o.id());
        User u = r.user;
        LocalDateTime from = s.isPremium(u) ? u.subEnd : r.now;
        u.premium = true;
        u.planName = o.plan().name();
        u.subStatus = "active";
        u.subEnd = from.plusDays(o.plan().durationDays());
        if (o.coupon() != null) u.ownCoupons.remove(o.coupon().toUpperCase());
        s.notify(u, "payment", "Subscription active", o.plan().name() + " is active until " + u.subEnd.toLocalDate() + ".",
                "subscription", r.now);
        return ok("data", m("activated", true, "message", o.plan().name() + " activated"));
    }

    // ---- referral ----
    private Object referral(Req r) {
        User u = r.user;
        Store.Referral ref = s.seed.referral();
        List<User> referred = s.users.stream().filter(x -> x.referredBy != null && x.referredBy == u.id).toList();
        List<Map<String, Object>> referrals = referred.stream()
                .map(x -> m("id", x.id, "name", x.name, "status", s.doneOf(x).isEmpty() ? "pending" : "completed",
                        "joined_at", Store.dt(x.createdAt)))
                .toList();
        long completed = referrals.stream().filter(x -> "completed".equals(x.get("status"))).count();
        int earned = u.txns.stream().filter(t -> t.description().startsWith("Referral bonus")).mapToInt(Store.Txn::points).sum();
        List<Map<String, Object>> txns = u.txns.stream().sorted(Comparator.comparing(Store.Txn::at).reversed())
                .map(t -> m("id", t.id(), "points", t.points(), "type", t.type(), "description", t.description(),
                        "created_at", Store.dt(t.at())))
                .toList();
        return ok("data", m("referral_code", u.referralCode, "points_balance", u.points,
                "referral_points", ref.referralPoints(), "double_points_enabled", ref.doublePointsEnabled(),
                "text_settings", m("heading", ref.heading(), "subheading", ref.subheading(), "condition", ref.condition()),
                "total_referrals", referred.size(), "completed_referrals", completed,
                "pending_referrals", referred.size() - completed, "total_earned", earned,
                "referrals", referrals, "transactions", txns, "redemption_options", s.seed.rewards()));
    }

    private Object redeem(Req r) {
        int id = r.bInt("option_id", true);
        Reward w = s.seed.rewards().stream().filter(x -> x.id() == id).findFirst()
                .orElseThrow(() -> new ApiError("Unknown redemption option"));
        User u = r.user;
        if (u.points < w.pointsRequired()) {
            throw new ApiError("Not enough points: you have " + u.points + ", " + w.name() + " needs " + w.pointsRequired());
        }
        s.addPoints(u, -w.pointsRequired(), "Redeemed: " + w.name());
        String code = "RDM" + u.id + "X" + s.nextId++;
        u.ownCoupons.put(code, new Coupon(code, 0, Integer.parseInt(w.rewardValue())));
        return ok("message", "Redeemed " + w.name() + ". Your coupon code is " + code, "reward", code);
    }

    // ---- support ----
    private static Set<String> words(String text) {
        Set<String> w = new HashSet<>(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}]+")));
        w.removeIf(x -> x.length() < 3 || Set.of("the", "and", "how", "what", "can", "you", "for", "does", "with", "are").contains(x));
        return w;
    }

    private Object chat(Req r) {
        String message = r.bStr("message");
        if (message == null) throw new ApiError("Message is empty");
        Set<String> asked = words(message);
        Faq best = null;
        int bestScore = 0;
        for (Faq f : s.seed.faqs()) {
            Set<String> common = words(f.q() + " " + f.a());
            common.retainAll(asked);
            if (common.size() > bestScore) {
                bestScore = common.size();
                best = f;
            }
        }
        String reply = best != null ? best.a() + "\n\n(From FAQ: " + best.q() + ")"
                : "I could not find an answer to that. Please raise a support ticket or write to "
                  + s.seed.contact().email() + ".";
        return ok("response", reply);
    }

    private Object ticket(Req r) {
        String subject = r.bStr("subject"), message = r.bStr("message");
        if (subject == null || message == null) throw new ApiError("Subject and message are required");
        Store.Ticket t = new Store.Ticket(s.nextId++, r.user, subject, message, r.now);
        s.tickets.add(t);
        s.notify(r.user, "support", "Ticket #" + t.id() + " received", "We will reply to \"" + subject + "\" soon.", "support", r.now);
        return ok("message", "Ticket #" + t.id() + " created", "ticket_id", t.id());
    }

    private Object checkVersion(Req r) {
        return ok("latest_version", s.latestVersionName, "version_code", s.latestVersionCode,
                "download_url", r.base() + "files/app/latest.apk", "release_notes", s.seed.appVersion().releaseNotes(),
                "force_update", false);
    }
}
