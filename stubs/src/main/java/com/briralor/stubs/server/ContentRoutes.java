/*
 * Part of the stand-in for the app's REST backend (see StubServer): study zone, courses, current
 * affairs, job alerts, search, the PDF endpoints (with plain text-based summary and quiz in place
 * of an AI service), and the dashboard and analytics computed from the user's activity.
 */
package com.briralor.stubs.server;

import static com.briralor.stubs.server.StubServer.m;
import static com.briralor.stubs.server.StubServer.ok;
import static com.briralor.stubs.server.StubServer.page;

import com.briralor.stubs.server.StubServer.*;
import com.briralor.stubs.server.Store.*;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

final class ContentRoutes {
    private final Store s;
    private final TestRoutes tests;

    ContentRoutes(Store s) {
        this.s = s;
        this.tests = new TestRoutes(s);
    }

    void register(Map<String, Handler> r) {
        r.put("GET study-zone", this::studyZone);
        r.put("GET courses", q -> ok("courses", s.seed.courses().stream()
                .filter(c -> s.inCategory(c.categoryId(), q.qInt("category_id", null))).toList()));
        r.put("GET current-affairs", this::currentAffairs);
        r.put("GET job-alerts", this::jobAlerts);
        r.put("GET search", this::search);
        r.put("GET pdf/detail", this::pdfDetail);
        r.put("GET pdf/text", this::pdfText);
        r.put("GET pdf/text/all", q -> {
            Pdf p = pdf(q.qInt("pdf_id"));
            List<Map<String, Object>> pages = new ArrayList<>();
            for (int i = 0; i < p.pages().size(); i++) pages.add(m("page", i + 1, "text", p.pages().get(i)));
            return ok("pages", pages, "total_pages", p.pages().size());
        });
        r.put("GET pdf/search", this::pdfSearch);
        r.put("POST pdf/preload", this::preload);
        r.put("POST pdf/progress", this::progress);
        r.put("POST pdf/ai/summary", this::summary);
        r.put("POST pdf/ai/quiz", this::quiz);
        r.put("GET dashboard", this::dashboard);
        r.put("GET analytics", this::analytics);
    }

    // ---- study material, courses, news, jobs ----
    private Object studyZone(Req r) {
        Integer cat = r.qInt("category_id", null);
        List<Pdf> pdfs = s.seed.pdfs().stream().filter(p -> s.inCategory(s.exam(p.examId()).categoryId(), cat)).toList();
        List<Map<String, Object>> cats = pdfs.stream().collect(Collectors.groupingBy(Pdf::examId, LinkedHashMap::new,
                Collectors.toList())).entrySet().stream().map(e -> {
            Store.Exam ex = s.exam(e.getKey());
            return m("id", ex.id(), "name", ex.name(), "icon", "menu_book",
                    "category_name", s.categories.get(ex.categoryId()).name(), "material_count", e.getValue().size());
        }).toList();
        List<Map<String, Object>> materials = pdfs.stream().map(p -> m("id", p.id(), "title", p.title(),
                "category", s.categories.get(s.exam(p.examId()).categoryId()).name(), "subject", p.subject(),
                "material_type", "notes", "content_type", "pdf", "exam_id", p.examId(),
                "exam_name", s.exam(p.examId()).name(), "tags", p.tags())).toList();
        Map<String, Long> subjects = pdfs.stream().collect(Collectors.groupingBy(Pdf::subject, LinkedHashMap::new, Collectors.counting()));
        return ok("categories", cats, "recent_materials", materials,
                "subjects", subjects.entrySet().stream().map(e -> m("name", e.getKey(), "material_count", e.getValue())).toList(),
                "stats", m("total_materials", pdfs.size(),
                        "read_count", pdfs.stream().filter(p -> r.user.pdfProgress.containsKey(p.id())).count()));
    }

    private Object currentAffairs(Req r) {
        String type = r.q("type") == null ? "daily" : r.q("type").toLowerCase();
        if (!Set.of("daily", "weekly", "monthly").contains(type)) throw new ApiError("Unknown type " + type + ": use daily, weekly or monthly");
        List<Store.News> all = s.seed.currentAffairs().stream().filter(n -> n.type().equals(type))
                .sorted(Comparator.comparingInt(Store.News::daysAgo)).toList();
        var p = page(all, r, 20);
        return ok("items", p.getKey().stream().map(n -> m("id", n.id(), "title", n.title(), "content", n.content(),
                "date", s.t0.toLocalDate().minusDays(n.daysAgo()).toString(), "type", n.type())).toList(),
                "pagination", p.getValue());
    }

    private Object jobAlerts(Req r) {
        LocalDate today = r.now.toLocalDate(), base = s.t0.toLocalDate();
        List<Store.Job> all = s.seed.jobAlerts().stream().sorted(Comparator.comparingInt(Store.Job::postedDaysAgo)).toList();
        var p = page(all, r, 20);
        long expired = all.stream().filter(j -> base.plusDays(j.lastDateInDays()).isBefore(today)).count();
        return ok("jobs", p.getKey().stream().map(j -> {
            LocalDate last = base.plusDays(j.lastDateInDays());
            return m("id", j.id(), "title", j.title(), "organization", j.organization(), "location", j.location(),
                    "category", j.category(), "qualification", j.qualification(), "vacancies", j.vacancies(),
                    "description", j.description(), "state", j.state(), "link", j.link(), "apply_link", j.applyLink(),
                    "age_limit", j.ageLimit(), "is_urgent", j.isUrgent(), "last_date", last.toString(),
                    "posted_at", base.minusDays(j.postedDaysAgo()).toString(), "is_expired", last.isBefore(today));
        }).toList(), "stats", m("active", all.size() - expired, "expired", expired), "pagination", p.getValue());
    }

    private Object search(Req r) {
        String q = r.q("q");
        if (q == null) throw new ApiError("Type something to search");
        String needle = q.toLowerCase();
        List<Map<String, Object>> ts = s.seed.tests().stream()
                .filter(t -> matches(needle, t.title(), t.description(), s.exam(t.examId()).name()))
                .map(t -> m("id", t.id(), "title", t.title(), "description", t.description(), "timeLimit", t.timeLimit(),
                        "totalMarks", s.totalMarks(t))).toList();
        List<Map<String, Object>> pdfs = s.seed.pdfs().stream()
                .filter(p -> matches(needle, p.title(), p.description(), p.subject(), String.join(" ", p.pages())))
                .map(p -> m("id", p.id(), "title", p.title(), "subject", p.subject(),
                        "category", s.categories.get(s.exam(p.examId()).categoryId()).name())).toList();
        List<Map<String, Object>> series = s.seed.series().stream()
                .filter(se -> matches(needle, se.title(), se.description(), s.exam(se.examId()).name()))
                .map(se -> m("id", se.id(), "title", se.title(), "description", se.description())).toList();
        return ok("results", m("tests", ts, "pdfs", pdfs, "series", series));
    }

    private static boolean matches(String needle, String... texts) {
        return Arrays.stream(texts).anyMatch(t -> t != null && t.toLowerCase().contains(needle));
    }

    // ---- PDF ----
    private Pdf pdf(int id) {
        Pdf p = s.pdfs.get(id);
        if (p == null) throw new ApiError("PDF not found");
        return p;
    }

    private String pageText(Pdf p, int page) {
        if (page < 1 || page > p.pages().size()) throw new ApiError("Page " + page + " is out of range 1-" + p.pages().size());
        return p.pages().get(page - 1);
    }

    private Object pdfDetail(Req r) {
        Pdf p = pdf(r.qInt("id"));
        Progress pr = r.user.pdfProgress.get(p.id());
        return ok("pdf", m("id", p.id(), "title", p.title(), "description", p.description(),
                        "file_url", r.base() + "files/pdf/" + p.id() + ".pdf", "file_size", s.pdfFiles.get(p.id()).length,
                        "page_count", p.pages().size()),
                "progress", pr == null ? null : m("current_page", pr.page,
                        "percentage", pr.page * 100 / p.pages().size(), "last_read_at", Store.dt(pr.at)));
    }

    private Object pdfText(Req r) {
        Pdf p = pdf(r.qInt("pdf_id"));
        int page = r.qInt("page");
        return ok("text", pageText(p, page), "page", page, "total_pages", p.pages().size());
    }

    private Object pdfSearch(Req r) {
        Pdf p = pdf(r.qInt("pdf_id"));
        String query = r.q("query");
        if (query == null) throw new ApiError("query is required");
        String needle = query.toLowerCase();
        List<Map<String, Object>> results = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < p.pages().size(); i++) {
            String text = p.pages().get(i), lower = text.toLowerCase();
            int count = 0;
            for (int at = lower.indexOf(needle); at >= 0; at = lower.indexOf(needle, at + needle.length())) count++;
            if (count == 0) continue;
            int first = lower.indexOf(needle);
            String snippet = text.substring(Math.max(0, first - 40), Math.min(text.length(), first + needle.length() + 40));
            results.add(m("page", i + 1, "text", text, "match_count", count, "snippet", snippet));
            total += count;
        }
        return ok("results", results, "query", query, "total_matches", total);
    }

    private Object preload(Req r) {
        Pdf p = pdf(r.bInt("pdf_id", true));
        boolean cached = !r.user.preloaded.add(p.id());
        return ok("cached", cached, "pages_extracted", p.pages().size(), "total_pages", p.pages().size(),
                "message", (cached ? "Text already extracted for " : "Extracted text of ") + p.pages().size() + " pages");
    }

    private Object progress(Req r) {
        Pdf p = pdf(r.bInt("pdf_id", true));
        int page = r.bInt("current_page", true);
        pageText(p, page);
        Progress pr = r.user.pdfProgress.computeIfAbsent(p.id(), k -> new Progress());
        pr.page = page;
        pr.at = r.now;
        r.user.activeDays.add(r.now.toLocalDate());
        return ok("message", "Progress saved");
    }

    /** The request's text, or else the page's text. */
    private String source(Req r) {
        String text = r.bStr("text");
        if (text != null) return text;
        return pageText(pdf(r.bInt("pdf_id", true)), r.bInt("page", false) == null ? 1 : r.bInt("page", false));
    }

    private static List<String> sentences(String text) {
        return Arrays.stream(text.split("(?<=[.!?।])(?<!\\b[A-Z]\\.)(?<!\\bDr\\.)\\s+")).map(String::trim)
                .filter(x -> x.split("\\s+").length >= 4).toList();
    }

    private Object summary(Req r) {
        List<String> sent = sentences(source(r));
        if (sent.isEmpty()) throw new ApiError("This page has no text to summarise");
        return ok("summary", String.join(" ", sent.subList(0, Math.min(2, sent.size()))),
                "key_points", sent.subList(Math.min(1, sent.size() - 1), Math.min(6, sent.size())));
    }

    /** Fill-in-the-blank questions: each sentence's longest word is the answer, other page words the distractors. */
    private Object quiz(Req r) {
        String text = source(r);
        List<String> words = Arrays.stream(text.split("[^\\p{L}\\p{N}]+")).filter(w -> w.length() >= 4).distinct().toList();
        List<Map<String, Object>> qs = new ArrayList<>();
        for (String sentence : sentences(text)) {
            if (qs.size() == 5) break;
            String answer = Arrays.stream(sentence.split("[^\\p{L}\\p{N}]+")).max(Comparator.comparingInt(String::length)).orElse("");
            List<String> others = words.stream().filter(w -> !w.equalsIgnoreCase(answer))
                    .sorted(Comparator.comparingInt(String::length).reversed()).skip(qs.size()).limit(3).toList();
            if (answer.length() < 4 || others.size() < 3) continue;
            List<String> opts = new ArrayList<>(others);
            int at = qs.size() % 4;
            opts.add(at, answer);
            List<String> labelled = new ArrayList<>();
            for (int i = 0; i < 4; i++) labelled.add((char) ('A' + i) + ") " + opts.get(i));
            qs.add(m("question", "Fill in the blank: " + sentence.replace(answer, "_____"), "options", labelled,
                    "correct", String.valueOf((char) ('A' + at)), "explanation", "The text says: " + sentence));
        }
        if (qs.isEmpty()) throw new ApiError("Not enough text on this page for a quiz");
        return ok("questions", qs, "count", qs.size());
    }

    // ---- dashboard ----
    private Object dashboard(Req r) {
        User u = r.user;
        Integer cat = r.qInt("category_id", null);
        LocalDate today = r.now.toLocalDate();
        List<Attempt> done = s.doneOf(u).stream().filter(s::declared).toList();
        List<Attempt> all = new ArrayList<>(s.attemptsOf(u));
        all.sort(Comparator.comparing((Attempt a) -> a.done() ? a.completed : a.started).reversed());
        double avg = done.stream().mapToDouble(a -> a.percentage).average().orElse(0);
        List<Map<String, Object>> recent = all.stream().limit(5).map(a -> m("user_test_id", a.id, "test_id", a.test.id(),
                "title", a.test.title(), "total_questions", a.test.questions().size(),
                "score", s.declared(a) ? Math.round(a.score) : null, "score_percentage", s.declared(a) ? a.percentage : null,
                "status", a.done() ? "completed" : "in_progress", "completed_at", Store.dt(a.completed))).toList();
        List<Map<String, Object>> featured = s.seed.series().stream()
                .filter(se -> s.inCategory(s.exam(se.examId()).categoryId(), cat))
                .map(se -> m("id", se.id(), "name", se.title(), "description", se.description(),
                        "test_count", tests.seriesTests(se).size(), "is_free", tests.seriesTests(se).stream().allMatch(Test::isFree)))
                .toList();
        Map<String, Object> cl = new LinkedHashMap<>();
        if (!all.isEmpty()) {
            Attempt a = all.get(0);
            cl.put("last_test", m("user_test_id", a.id, "test_id", a.test.id(), "title", a.test.title(),
                    "total_questions", a.test.questions().size(), "score_percentage", s.declared(a) ? a.percentage : null,
                    "status", a.done() ? "completed" : "in_progress", "last_activity", Store.dt(a.done() ? a.completed : a.started)));
        }
        List<Map<String, Object>> pdfs = u.pdfProgress.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<Integer, Progress> e) -> e.getValue().at).reversed())
                .map(e -> m("pdf_id", e.getKey(), "title", s.pdfs.get(e.getKey()).title(), "current_page", e.getValue().page,
                        "last_read_at", Store.dt(e.getValue().at))).toList();
        if (!pdfs.isEmpty()) cl.put("last_pdf", pdfs.get(0));
        cl.put("recent_series", tests.userSeriesList(u).stream().limit(3).map(x -> m("id", x.get("id"),
                "title", x.get("title"), "description", x.get("description"), "image_url", x.get("image_url"),
                "total_tests", x.get("total_tests"), "completed_tests", x.get("completed_tests"),
                "last_activity", x.get("last_activity"))).toList());
        cl.put("recent_pdfs", pdfs);

        long testsToday = s.doneOf(u).stream().filter(a -> a.completed.toLocalDate().equals(today) && !"quiz".equals(a.test.type())).count();
        long quizToday = s.doneOf(u).stream().filter(a -> a.completed.toLocalDate().equals(today) && "quiz".equals(a.test.type())).count();
        long readToday = u.pdfProgress.values().stream().filter(p -> p.at.toLocalDate().equals(today)).count();
        List<Map<String, Object>> tasks = List.of(
                task("test", "Attempt a mock test", 1, testsToday),
                task("quiz", "Solve a daily quiz", 1, quizToday),
                task("practice", "Practice 10 questions", 10, u.practiceAnswers.getOrDefault(today, 0)),
                task("reading", "Read study notes", 1, readToday));
        long tasksDone = tasks.stream().filter(t -> (Boolean) t.get("is_completed")).count();
        LocalDate last = u.activeDays.stream().max(Comparator.naturalOrder()).orElse(null);

        return ok("data", m(
                "user", m("id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile, "is_premium", s.isPremium(u),
                        "points", u.points),
                "stats", m("tests_completed", s.doneOf(u).size(), "average_score", Store.round2(avg),
                        "study_streak", s.currentStreak(u, today), "rank", rank(u)),
                "recent_tests", recent, "featured", m("test_series", featured), "banners", s.seed.banners(),
                "continue_learning", cl,
                "daily_streak", m("current_streak", s.currentStreak(u, today), "longest_streak", s.longestStreak(u),
                        "last_activity", last == null ? null : last.toString(),
                        "progress_percent", (int) (tasksDone * 100 / tasks.size()), "all_completed", tasksDone == tasks.size(),
                        "tasks", tasks)));
    }

    private static Map<String, Object> task(String type, String title, int target, long completed) {
        return m("type", type, "title", title, "target", target, "completed", completed, "is_completed", completed >= target);
    }

    /** The user's place among users with submitted tests, by average percentage; null without any. */
    private Integer rank(User u) {
        Map<User, Double> avg = s.attempts.stream().filter(s::declared)
                .collect(Collectors.groupingBy(a -> a.user, Collectors.averagingDouble(a -> a.percentage)));
        if (!avg.containsKey(u)) return null;
        return (int) avg.values().stream().filter(v -> v > avg.get(u)).count() + 1;
    }

    // ---- analytics ----
    private Object analytics(Req r) {
        User u = r.user;
        List<Attempt> done = s.doneOf(u).stream().filter(s::declared).toList();
        LocalDate today = r.now.toLocalDate();
        double avg = done.stream().mapToDouble(a -> a.percentage).average().orElse(0);
        Map<String, Object> stats = m("total_tests", done.size(), "avg_score", Store.round2(avg),
                "tests_this_week", done.stream().filter(a -> !a.completed.toLocalDate().isBefore(today.minusDays(6))).count(),
                "tests_this_month", done.stream().filter(a -> !a.completed.toLocalDate().isBefore(today.minusDays(29))).count(),
                "best_score", done.stream().mapToDouble(a -> a.percentage).max().orElse(0),
                "passed_tests", done.stream().filter(a -> a.percentage >= 40).count());

        Map<String, int[]> subjects = tally(done, Question::subject), topics = tally(done, Question::topic);
        Map<String, String> topicSubject = new LinkedHashMap<>();
        s.seed.questions().forEach(q -> topicSubject.put(q.topic(), q.subject()));
        List<Map<String, Object>> subjectPerf = subjects.entrySet().stream().map(e -> m("subject", e.getKey(),
                "test_count", done.stream().filter(a -> has(a, e.getKey())).count(),
                "avg_percentage", pct(e.getValue()))).toList();
        List<Map<String, Object>> mastery = topics.entrySet().stream().map(e -> m("name", e.getKey(), "score", pct(e.getValue()))).toList();
        List<Map<String, Object>> weak = topics.entrySet().stream().filter(e -> pct(e.getValue()) < 60)
                .sorted(Comparator.comparingDouble(e -> pct(e.getValue())))
                .map(e -> m("topic_name", e.getKey(), "subject_name", topicSubject.get(e.getKey()),
                        "total_questions", e.getValue()[2], "correct", e.getValue()[0], "accuracy", pct(e.getValue()))).toList();
        List<Map<String, Object>> recent = s.doneOf(u).stream().limit(10).map(a -> m("id", a.id, "test_id", a.test.id(),
                "title", a.test.title(), "score", a.score, "total_marks", s.totalMarks(a.test), "percentage", a.percentage,
                "completed_at", Store.dt(a.completed), "is_live_test_pending", s.resultPending(a, r.now))).toList();

        // prep score: the mean of five 0-100 components
        int correct = subjects.values().stream().mapToInt(c -> c[0]).sum(), answered = subjects.values().stream().mapToInt(c -> c[1]).sum();
        long started = s.attemptsOf(u).size();
        int seconds = done.stream().mapToInt(a -> a.timeTaken).sum();
        float constancy = u.activeDays.stream().filter(d -> !d.isBefore(today.minusDays(6))).count() * 100f / 7;
        float completion = started == 0 ? 0 : done.size() * 100f / started;
        float accuracy = answered == 0 ? 0 : Store.round2(correct * 100.0 / answered);
        float speed = answered == 0 ? 0 : Math.min(100f, 6000f * answered / Math.max(1, seconds));
        float coverage = subjects.size() * 100f / s.seed.questions().stream().map(Question::subject).distinct().count();
        Map<String, Object> prep = m("score", Math.round((constancy + completion + accuracy + speed + coverage) / 5),
                "percentile", percentile(u, a -> true, a -> a.percentage, avg),
                "components", m("constancy", Store.round2(constancy), "completion", Store.round2(completion),
                        "accuracy", accuracy, "speed", Store.round2(speed), "coverage", Store.round2(coverage)));

        List<Map<String, Object>> weakAreas = weak.stream().limit(3).map(w -> m("topic", w.get("topic_name"),
                "accuracy", Math.round((Float) w.get("accuracy")), "reason", "Only " + w.get("correct") + " of "
                        + w.get("total_questions") + " questions right in " + w.get("subject_name"))).toList();
        List<Map<String, Object>> strong = subjects.entrySet().stream().filter(e -> pct(e.getValue()) >= 60)
                .map(e -> m("subject", e.getKey(), "accuracy", Math.round(pct(e.getValue())), "percentile",
                        percentile(u, a -> has(a, e.getKey()), a -> pct(tally(List.of(a), Question::subject).get(e.getKey())),
                                pct(e.getValue())))).toList();
        return ok("data", m("stats", stats, "subject_performance", subjectPerf, "recent_tests", recent, "prep_score", prep,
                "topic_mastery", mastery, "weak_topics", weak,
                "ai_insights", m("weak_areas", weakAreas, "strong_subjects", strong)));
    }

    /** [correct, answered, asked] per key (subject or topic) over the attempts' questions. */
    private Map<String, int[]> tally(List<Attempt> list, Function<Question, String> key) {
        Map<String, int[]> out = new LinkedHashMap<>();
        for (Attempt a : list) {
            for (int qid : a.test.questions()) {
                Question q = s.questions.get(qid);
                String ans = a.answers.get(qid);
                int[] c = out.computeIfAbsent(key.apply(q), k -> new int[3]);
                c[2]++;
                if (ans != null) c[1]++;
                if (q.answer().equalsIgnoreCase(ans)) c[0]++;
            }
        }
        return out;
    }

    private static float pct(int[] c) {
        return c[2] == 0 ? 0 : Store.round2(c[0] * 100.0 / c[2]);
    }

    private boolean has(Attempt a, String subject) {
        return a.test.questions().stream().anyMatch(q -> s.questions.get(q).subject().equals(subject));
    }

    /** Share of other users (over their declared attempts that qualify) whose average measure is below the value. */
    private int percentile(User u, Predicate<Attempt> which, ToDoubleFunction<Attempt> measure, double value) {
        Map<User, Double> avgs = s.attempts.stream().filter(a -> a.user != u && s.declared(a) && which.test(a))
                .collect(Collectors.groupingBy(a -> a.user, Collectors.averagingDouble(measure)));
        return avgs.isEmpty() ? 0 : (int) (avgs.values().stream().filter(v -> v < value).count() * 100 / avgs.size());
    }
}
