/*
 * Part of the stand-in for the app's REST backend (see StubServer): the in-memory state. Content
 * (catalogue, questions, series, live tests, quizzes, practice sets, study material, plans...) is
 * read from stub-data.json; accounts, tokens, attempts and progress live here while it runs.
 */
package com.briralor.stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

final class Store {

    // ---- content, as stub-data.json holds it (snake_case keys) ----
    record Category(int id, String name, String slug, String description) {}
    record Exam(int id, String name, String slug, int categoryId) {}
    record Tr(String question, List<String> options, String explanation) {}
    record Question(int id, String subject, String topic, String answer, Tr en, Tr hi) {}
    record Section(int id, String name, String slug, String icon) {}
    record Series(int id, String title, String description, int examId, String imageUrl, int usersBase, String languages, List<Integer> notes) {}
    record Test(int id, String title, String description, int examId, Integer seriesId, String type, Integer sectionId,
                Integer year, String session, int order, int timeLimit, float marksPerQuestion, float negativeMarks,
                boolean isFree, List<Integer> questions) {}
    record Live(int id, int testId, int startsInMinutes, int openMinutes, int registered, List<String> tags) {}
    record Quiz(int id, int testId, String title, int dayOffset) {}
    record Chapter(int id, String chapterName, String chapterSlug, String icon, String difficulty, boolean isFree, List<Integer> questions) {}
    record PSet(int id, int examId, String subject, String topicName, String topicSlug, String icon, String difficulty,
                boolean isFree, List<Integer> questions, List<Chapter> chapters) {}
    record Pdf(int id, String title, String description, String subject, int examId, String file, List<String> tags, List<String> pages) {}
    record Course(int id, String title, String description, String thumbnail, float price, boolean isFree, int categoryId) {}
    record News(int id, String title, String content, String type, int daysAgo) {}
    record Job(int id, String title, String organization, String location, String category, String qualification,
               int vacancies, String description, String state, String link, String applyLink, String ageLimit,
               boolean isUrgent, int lastDateInDays, int postedDaysAgo) {}
    record Plan(String id, String name, int price, Integer originalPrice, int durationDays, List<String> features, boolean popular, boolean bestValue) {}
    record Coupon(String code, int percent, int flat) {}
    record Reward(int id, String name, String description, int pointsRequired, String rewardType, String rewardValue) {}
    record Referral(int referralPoints, int joiningBonus, boolean doublePointsEnabled, String heading, String subheading, String condition) {}
    record Faq(String q, String a) {}
    record Contact(String email, String phone, String whatsapp, String hours) {}
    record Banner(int id, String title, String description, String imageUrl, String linkUrl, String buttonText, String gradient, String icon) {}
    record SeedUser(String name, String email, String mobile, String password, String referralCode, int points, String examPreferences, int daysAgo) {}
    record SeedAttempt(String email, int testId, String answers, int minutesAgo, int seconds) {}
    record AppVersion(String versionName, int versionCode, String releaseNotes) {}
    record Seed(List<Category> categories, List<Exam> exams, List<Question> questions, List<Section> sections,
                List<Series> series, List<Test> tests, List<Live> liveTests, List<Quiz> dailyQuizzes,
                List<PSet> practiceSets, List<Pdf> pdfs, List<Course> courses, List<News> currentAffairs,
                List<Job> jobAlerts, List<Plan> plans, List<Coupon> coupons, List<Reward> rewards, Referral referral,
                List<Faq> faqs, Contact contact, List<Banner> banners, List<SeedUser> users, List<SeedAttempt> attempts,
                AppVersion appVersion) {}

    // ---- what users do ----
    static final class User {
        int id, points;
        String name, email, mobile, password, referralCode, examPrefs, signupMethod, fcmToken, fcmPlatform;
        String planName, subStatus;
        boolean premium;
        LocalDateTime createdAt, subEnd;
        Integer referredBy;
        final List<Txn> txns = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
        final Map<Integer, Progress> pdfProgress = new LinkedHashMap<>();
        final Set<Integer> preloaded = new HashSet<>();
        final Map<String, Coupon> ownCoupons = new LinkedHashMap<>();
        final Set<LocalDate> activeDays = new TreeSet<>();
        final Map<LocalDate, Integer> practiceAnswers = new HashMap<>();
    }
    static final class Attempt {
        int id, correct, wrong, unattempted, timeTaken;
        float score, percentage;
        User user;
        Test test;
        String language;
        LocalDateTime started, completed;
        final Map<Integer, String> answers = new HashMap<>();
        final Set<Integer> flags = new HashSet<>();
        boolean done() { return completed != null; }
    }
    static final class PAttempt {
        int id, seconds;
        User user;
        PSet set;
        Chapter chapter;
        LocalDateTime started, completed;
        final Map<Integer, String> answers = new LinkedHashMap<>();
        final Set<Integer> skipped = new HashSet<>();
    }
    record Txn(int id, int points, String type, String description, LocalDateTime at) {}
    static final class Note { int id; String type, title, message, actionUrl; boolean read; LocalDateTime at; }
    static final class Progress { int page; LocalDateTime at; }
    record Order(String id, User user, Plan plan, String coupon) {}
    record Token(User user, long issuedAt, String refresh) {}
    record Ticket(int id, User user, String subject, String message, LocalDateTime at) {}

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    final Seed seed;
    /** Live-test times and quiz dates are laid out relative to this moment. */
    final LocalDateTime t0 = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
    final Map<Integer, Question> questions;
    final Map<Integer, Test> tests;
    final Map<Integer, Exam> exams;
    final Map<Integer, Category> categories;
    final Map<Integer, Series> series;
    final Map<Integer, PSet> sets;
    final Map<Integer, Pdf> pdfs;
    final Map<Integer, byte[]> pdfFiles = new HashMap<>();

    final List<User> users = new ArrayList<>();
    final List<Attempt> attempts = new ArrayList<>();
    final List<PAttempt> practice = new ArrayList<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<Ticket> tickets = new ArrayList<>();
    int nextId = 1;

    // settings (see StubServer)
    long accessTokenTtlSeconds = Long.getLong("stub.token.ttl", 3600L);
    boolean paymentsSucceed;
    String latestVersionName;
    int latestVersionCode;
    Path updateFile;

    Store() {
        try (InputStream in = resource("stub-data.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        questions = index(seed.questions(), Question::id);
        tests = index(seed.tests(), Test::id);
        exams = index(seed.exams(), Exam::id);
        categories = index(seed.categories(), Category::id);
        series = index(seed.series(), Series::id);
        sets = index(seed.practiceSets(), PSet::id);
        pdfs = index(seed.pdfs(), Pdf::id);
        for (Pdf p : seed.pdfs()) {
            try (InputStream in = resource(p.file())) {
                pdfFiles.put(p.id(), in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        latestVersionName = seed.appVersion().versionName();
        latestVersionCode = seed.appVersion().versionCode();
        LocalDateTime now = LocalDateTime.now();
        for (SeedUser su : seed.users()) {
            User u = newUser(su.name(), su.email(), su.mobile(), su.password(), now.minusDays(su.daysAgo()));
            u.referralCode = su.referralCode();
            if (su.points() > 0) addPoints(u, su.points(), "Opening balance");
            u.examPrefs = su.examPreferences();
        }
        for (SeedAttempt sa : seed.attempts()) {
            User u = users.stream().filter(x -> sa.email().equals(x.email)).findFirst().orElseThrow();
            Attempt a = newAttempt(u, tests.get(sa.testId()), "en",
                    now.minusMinutes(sa.minutesAgo()).minusSeconds(sa.seconds()));
            List<Integer> qs = a.test.questions();
            for (int i = 0; i < qs.size(); i++) {
                char c = sa.answers().charAt(i);
                if (c != '-') a.answers.put(qs.get(i), String.valueOf(c));
            }
            submit(a, now.minusMinutes(sa.minutesAgo()));
        }
    }

    private static InputStream resource(String name) {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing resource " + name);
        return in;
    }

    private static <T> Map<Integer, T> index(List<T> list, Function<T, Integer> id) {
        Map<Integer, T> m = new LinkedHashMap<>();
        for (T t : list) m.put(id.apply(t), t);
        return m;
    }

    // ---- users ----
    User newUser(String name, String email, String mobile, String password, LocalDateTime at) {
        User u = new User();
        u.id = nextId++;
        u.name = name;
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        u.createdAt = at;
        u.signupMethod = email != null ? "email" : "mobile";
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase();
        u.referralCode = (letters.isEmpty() ? "USER" : letters.substring(0, Math.min(4, letters.length()))) + (1000 + u.id);
        users.add(u);
        notify(u, "general", "Welcome to briralor", "Hi " + name + ", pick your exams and start with a free mock test.", "test_series", at);
        return u;
    }

    User userByLogin(String email, String mobile) {
        for (User u : users) {
            if (email != null && email.equalsIgnoreCase(u.email)) return u;
            if (mobile != null && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    boolean isPremium(User u) {
        return u.premium && u.subEnd != null && u.subEnd.isAfter(LocalDateTime.now());
    }

    void notify(User u, String type, String title, String message, String actionUrl, LocalDateTime at) {
        Note n = new Note();
        n.id = nextId++;
        n.type = type;
        n.title = title;
        n.message = message;
        n.actionUrl = actionUrl;
        n.at = at;
        u.notes.add(n);
    }

    void addPoints(User u, int points, String description) {
        u.points += points;
        u.txns.add(new Txn(nextId++, points, points >= 0 ? "credit" : "debit", description, LocalDateTime.now()));
    }

    /** Selected exams: the categories exam_preferences names, in category order. */
    List<Category> selectedExams(User u) {
        Set<Integer> ids = examIds(u.examPrefs);
        return seed.categories().stream().filter(c -> ids.contains(c.id())).toList();
    }

    /** Category ids from "2,3", "[2,3]" or names/slugs such as "SSC,banking"; unknown entries are dropped. */
    Set<Integer> examIds(String s) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (s == null) return ids;
        for (String part : s.replaceAll("[\\[\\]\"]", "").split(",")) {
            String p = part.trim();
            for (Category c : seed.categories()) {
                if (p.equals(String.valueOf(c.id())) || p.equalsIgnoreCase(c.name()) || p.equalsIgnoreCase(c.slug())) ids.add(c.id());
            }
        }
        return ids;
    }

    // ---- catalogue helpers ----
    Exam exam(int id) { return exams.get(id); }
    Category categoryOf(Test t) { return categories.get(exam(t.examId()).categoryId()); }
    float totalMarks(Test t) { return round2(t.questions().size() * t.marksPerQuestion()); }

    /** A category filter: none, or the general category, matches everything; general content shows under every category. */
    boolean inCategory(int categoryId, Integer filter) {
        if (filter == null) return true;
        Category f = categories.get(filter);
        Category c = categories.get(categoryId);
        return (f != null && "general".equals(f.slug())) || categoryId == filter || (c != null && "general".equals(c.slug()));
    }

    boolean canAccess(User u, Test t) { return t.isFree() || isPremium(u); }

    Live liveOf(Test t) {
        return seed.liveTests().stream().filter(l -> l.testId() == t.id()).findFirst().orElse(null);
    }
    LocalDateTime liveStart(Live l) { return t0.plusMinutes(l.startsInMinutes()); }
    LocalDateTime liveEnd(Live l) { return liveStart(l).plusMinutes(l.openMinutes()); }
    LocalDate quizDate(Quiz q) { return t0.toLocalDate().plusDays(q.dayOffset()); }

    Tr tr(Question q, String lang) {
        return "hi".equals(lang) && q.hi() != null ? hi(q) : q.en();
    }
    /** The Hindi translation; options that read the same in both languages (numbers, codes) come from English. */
    Tr hi(Question q) {
        Tr h = q.hi();
        return new Tr(h.question(), h.options() != null ? h.options() : q.en().options(), h.explanation());
    }

    static String lang(String s) {
        if (s == null) return "en";
        String l = s.trim().toLowerCase();
        return l.startsWith("hi") ? "hi" : "en";
    }

    // ---- attempts ----
    Attempt newAttempt(User u, Test t, String language, LocalDateTime started) {
        Attempt a = new Attempt();
        a.id = nextId++;
        a.user = u;
        a.test = t;
        a.language = language;
        a.started = started;
        attempts.add(a);
        return a;
    }

    List<Attempt> attemptsOf(User u) {
        return attempts.stream().filter(a -> a.user == u).toList();
    }
    List<Attempt> attemptsOf(User u, Test t) {
        return attempts.stream().filter(a -> a.user == u && a.test == t).toList();
    }
    List<Attempt> doneOf(User u) {
        return attempts.stream().filter(a -> a.user == u && a.done())
                .sorted(Comparator.comparing((Attempt a) -> a.completed).reversed()).toList();
    }

    /** Submitted, and its result declared (a live test's results wait for the live window's end). */
    boolean declared(Attempt a) {
        return a.done() && !resultPending(a, LocalDateTime.now());
    }

    /** The attempt's deadline: its time limit, and for a live test the live window's end. */
    LocalDateTime deadline(Attempt a) {
        LocalDateTime end = a.started.plusMinutes(a.test.timeLimit());
        Live l = liveOf(a.test);
        if (l != null && liveEnd(l).isBefore(end) && a.started.isBefore(liveEnd(l))) end = liveEnd(l);
        return end;
    }

    int remainingSeconds(Attempt a, LocalDateTime now) {
        if (a.done()) return 0;
        return (int) Math.max(0, Duration.between(now, deadline(a)).getSeconds());
    }

    /** Attempts whose time ran out are submitted as they stood at the deadline. */
    void expire(LocalDateTime now) {
        for (Attempt a : attempts) {
            if (!a.done() && !deadline(a).isAfter(now)) submit(a, deadline(a));
        }
    }

    void grade(Attempt a) {
        int c = 0, w = 0, n = 0;
        for (int qid : a.test.questions()) {
            String s = a.answers.get(qid);
            if (s == null) n++;
            else if (s.equalsIgnoreCase(questions.get(qid).answer())) c++;
            else w++;
        }
        a.correct = c;
        a.wrong = w;
        a.unattempted = n;
        a.score = round2(c * a.test.marksPerQuestion() - w * a.test.negativeMarks());
        float total = totalMarks(a.test);
        a.percentage = total > 0 ? round2(a.score * 100f / total) : 0f;
    }

    void submit(Attempt a, LocalDateTime at) {
        grade(a);
        a.completed = at;
        a.timeTaken = (int) Math.min(Duration.between(a.started, at).getSeconds(), a.test.timeLimit() * 60L);
        a.user.activeDays.add(at.toLocalDate());
        if (resultPending(a, at)) {
            notify(a.user, "result", "Submitted: " + a.test.title(),
                    "Your result will be declared when the live test ends.", "live_tests", at);
        } else {
            notify(a.user, "result", "Result: " + a.test.title(),
                    "You scored " + fmt(a.score) + "/" + fmt(totalMarks(a.test)) + " (" + fmt(a.percentage) + "%).",
                    "test/result/" + a.id, at);
        }
    }

    /** A live test's results are declared once its live window has ended. */
    boolean resultPending(Attempt a, LocalDateTime now) {
        Live l = liveOf(a.test);
        return l != null && a.started.isBefore(liveEnd(l)) && now.isBefore(liveEnd(l));
    }

    /** Submitted attempts of a test, best first (score, then less time). */
    List<Attempt> ranking(Test t) {
        return attempts.stream().filter(a -> a.test == t && a.done())
                .sorted(Comparator.comparing((Attempt a) -> -a.score).thenComparingInt(a -> a.timeTaken)
                        .thenComparingInt(a -> a.id))
                .toList();
    }

    // ---- streaks ----
    int currentStreak(User u, LocalDate today) {
        LocalDate d = u.activeDays.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (u.activeDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    int longestStreak(User u) {
        int best = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : u.activeDays) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            best = Math.max(best, run);
            prev = d;
        }
        return best;
    }

    // ---- formatting ----
    static String dt(LocalDateTime t) { return t == null ? null : DT.format(t); }
    static float round2(double v) { return Math.round(v * 100) / 100f; }
    static String fmt(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
