/*
 * Part of the stand-in for the app's REST backend (see StubServer): categories, exams, tests and
 * taking them (start, questions, answers, submit, result, solutions, leaderboard, prediction),
 * series, live tests, daily quizzes, previous-year papers and the user's attempts.
 */
package com.briralor.stubs.server;

import static com.briralor.stubs.server.StubServer.m;
import static com.briralor.stubs.server.StubServer.ok;
import static com.briralor.stubs.server.StubServer.page;

import com.briralor.stubs.server.StubServer.*;
import com.briralor.stubs.server.Store.*;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TestRoutes {
    private static final Set<String> LISTED = Set.of("mock", "subject", "pyq");
    private final Store s;

    TestRoutes(Store s) { this.s = s; }

    void register(Map<String, Handler> r) {
        r.put("GET categories", q -> ok("categories", s.seed.categories()));
        r.put("GET exams", this::exams);
        r.put("GET tests", this::tests);
        r.put("GET tests/detail", this::detail);
        r.put("POST tests/start", this::start);
        r.put("GET tests/questions", this::questions);
        r.put("POST tests/answer", this::answer);
        r.put("POST tests/submit", this::submit);
        r.put("GET tests/result", this::result);
        r.put("GET tests/solutions", this::solutions);
        r.put("GET tests/leaderboard", this::leaderboard);
        r.put("GET tests/ai-prediction", this::prediction);
        r.put("GET series", this::series);
        r.put("GET series/detail", q -> seriesDetail(q, false));
        r.put("GET series/tabs", q -> seriesDetail(q, true));
        r.put("GET series/user", this::userSeries);
        r.put("GET live-tests", this::liveTests);
        r.put("GET daily-quizzes", this::dailyQuizzes);
        r.put("GET attempted", this::attempted);
        r.put("GET pyq", this::pyq);
    }

    private Object exams(Req r) {
        Integer cat = r.qInt("category_id", null);
        return ok("exams", s.seed.exams().stream().filter(e -> s.inCategory(e.categoryId(), cat))
                .map(e -> m("id", e.id(), "name", e.name(), "slug", e.slug(),
                        "category_name", s.categories.get(e.categoryId()).name(), "category_id", e.categoryId()))
                .toList());
    }

    // ---- tests ----
    Test test(int id) {
        Test t = s.tests.get(id);
        if (t == null) throw new ApiError("Test not found");
        return t;
    }

    Map<String, Object> testItem(Test t, User u) {
        return m("id", t.id(), "title", t.title(), "description", t.description(), "time_limit", t.timeLimit(),
                "total_marks", s.totalMarks(t), "marks_per_question", t.marksPerQuestion(),
                "negative_marks", t.negativeMarks(), "total_questions", t.questions().size(),
                "exam_name", s.exam(t.examId()).name(), "category_name", s.categoryOf(t).name(),
                "attempts", s.attemptsOf(u, t).size(), "is_free", t.isFree(), "can_access", s.canAccess(u, t),
                "requires_premium", !t.isFree());
    }

    private Object tests(Req r) {
        Integer exam = r.qInt("exam_id", null), cat = r.qInt("category_id", null);
        List<Test> all = s.seed.tests().stream().filter(t -> LISTED.contains(t.type()))
                .filter(t -> exam == null || t.examId() == exam)
                .filter(t -> s.inCategory(s.categoryOf(t).id(), cat)).toList();
        var p = page(all, r, 20);
        return ok("tests", p.getKey().stream().map(t -> testItem(t, r.user)).toList(), "pagination", p.getValue());
    }

    private Object detail(Req r) {
        Test t = test(r.qInt("id"));
        List<Attempt> mine = s.attemptsOf(r.user, t);
        Attempt pending = mine.stream().filter(a -> !a.done()).findFirst().orElse(null);
        boolean access = s.canAccess(r.user, t);
        return ok("data", m("test", testItem(t, r.user),
                "attempts", mine.stream().map(a -> m("id", a.id, "status", a.done() ? "completed" : "in_progress",
                        "score", s.declared(a) ? a.score : null, "start_time", Store.dt(a.started),
                        "end_time", Store.dt(a.completed))).toList(),
                "pending_attempt", pending == null ? null
                        : m("user_test_id", pending.id, "remaining_time", s.remainingSeconds(pending, r.now)),
                "payment_required", !access, "can_access", access, "requires_premium", !t.isFree()));
    }

    private Object start(Req r) {
        Test t = test(r.bInt("test_id", true));
        if (!s.canAccess(r.user, t)) throw new ApiError("This test is for premium members. Upgrade to attempt it.");
        Live l = s.liveOf(t);
        if (l != null && r.now.isBefore(s.liveStart(l))) {
            throw new ApiError("This live test starts at " + Store.dt(s.liveStart(l)));
        }
        Attempt a = s.attemptsOf(r.user, t).stream().filter(x -> !x.done()).findFirst().orElse(null);
        boolean resumed = a != null;
        if (a == null) a = s.newAttempt(r.user, t, Store.lang(r.bStr("language")), r.now);
        int left = s.remainingSeconds(a, r.now);
        return ok("message", resumed ? "Attempt resumed" : "Attempt started",
                "data", m("user_test_id", a.id, "remaining_time", left, "remaining_seconds", left,
                        "language", a.language, "resumed", resumed));
    }

    /** The caller's own attempt named by user_test_id (query or body). */
    Attempt attempt(Req r) {
        Integer id = r.body != null ? r.bInt("user_test_id", true) : Integer.valueOf(r.qInt("user_test_id"));
        return s.attempts.stream().filter(a -> a.id == id && a.user == r.user).findFirst()
                .orElseThrow(() -> new ApiError("Attempt not found"));
    }

    Map<String, Object> translation(Question q, Tr tr, boolean withExplanation) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < tr.options().size(); i++) {
            options.add(m("key", String.valueOf((char) ('A' + i)), "text", tr.options().get(i)));
        }
        return m("question", tr.question(), "options", options, "explanation", withExplanation ? tr.explanation() : null);
    }

    private Object questions(Req r) {
        Attempt a = attempt(r);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Integer> ids = a.test.questions();
        for (int i = 0; i < ids.size(); i++) {
            Question q = s.questions.get(ids.get(i));
            list.add(m("index", i + 1, "id", q.id(), "en", translation(q, q.en(), a.done()),
                    "hi", translation(q, s.hi(q), a.done()), "subject", q.subject(), "topic", q.topic(),
                    "selected", a.answers.get(q.id()), "flagged", a.flags.contains(q.id())));
        }
        int left = s.remainingSeconds(a, r.now);
        return ok("data", m("questions", list, "remaining_time", left, "remaining_seconds", left,
                "test_title", a.test.title(), "status", a.done() ? "completed" : "in_progress",
                "summary", m("total", ids.size(), "answered", a.answers.size())));
    }

    private Object answer(Req r) {
        Attempt a = attempt(r);
        if (a.done()) throw new ApiError("This attempt has already been submitted");
        int qid = r.bInt("question_id", true);
        if (!a.test.questions().contains(qid)) throw new ApiError("Question " + qid + " is not in this test");
        String option = r.bStr("selected_option");
        if (Boolean.TRUE.equals(r.bBool("clear"))) {
            a.answers.remove(qid);
        } else if (option != null) {
            String key = option.toUpperCase();
            if (!key.matches("[A-D]")) throw new ApiError("Unknown option " + option);
            a.answers.put(qid, key);
        }
        Boolean flagged = r.bBool("flagged");
        if (flagged != null) {
            if (flagged) a.flags.add(qid);
            else a.flags.remove(qid);
        }
        return ok("message", "Saved");
    }

    private Object submit(Req r) {
        Attempt a = attempt(r);
        boolean already = a.done();
        if (!already) s.submit(a, r.now);
        return ok("submitted", true, "already_submitted", already, "score", a.score, "total_marks", s.totalMarks(a.test),
                "correct", a.correct, "wrong", a.wrong, "unattempted", a.unattempted, "percentage", a.percentage);
    }

    private Attempt submitted(Req r) {
        Attempt a = attempt(r);
        if (!a.done()) throw new ApiError("Submit the test first");
        return a;
    }

    private Object result(Req r) {
        Attempt a = submitted(r);
        Test t = a.test;
        Map<String, Object> d = m("test", m("title", t.title(), "total_questions", t.questions().size(),
                        "total_marks", s.totalMarks(t)),
                "test_title", t.title(), "test_id", t.id(), "total_questions", t.questions().size(),
                "completed_at", Store.dt(a.completed), "language", a.language);
        if (s.resultPending(a, r.now)) {
            d.put("result_pending", true);
            d.put("message", "Results are declared after the live test ends at " + Store.dt(s.liveEnd(s.liveOf(t))));
            return ok("data", d);
        }
        float pass = 40f;
        d.putAll(m("result", m("score", a.score, "percentage", a.percentage, "correct", a.correct, "wrong", a.wrong,
                        "unattempted", a.unattempted, "time_taken", a.timeTaken, "completed_at", Store.dt(a.completed)),
                "passing_percentage", pass, "passed", a.percentage >= pass, "result_pending", false));
        return ok("data", d);
    }

    private Object solutions(Req r) {
        Attempt a = submitted(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int qid : a.test.questions()) {
            Question q = s.questions.get(qid);
            Map<String, Object> tr = translation(q, s.tr(q, a.language), true);
            String mine = a.answers.get(qid);
            list.add(m("question_id", qid, "question", tr.get("question"), "options", tr.get("options"),
                    "user_answer", mine, "correct_answer", q.answer(), "explanation", tr.get("explanation"),
                    "is_correct", q.answer().equalsIgnoreCase(mine), "subject", q.subject(), "topic", q.topic()));
        }
        return ok("solutions", list, "test_title", a.test.title(), "language", a.language);
    }

    private Object leaderboard(Req r) {
        Attempt a = submitted(r);
        if (s.resultPending(a, r.now)) throw new ApiError("The leaderboard opens when the live test ends");
        List<Attempt> ranked = s.ranking(a.test);
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Attempt x = ranked.get(i);
            entries.add(m("rank", i + 1, "name", x.user.name, "score_percentage", x.percentage,
                    "completed_at", Store.dt(x.completed)));
        }
        return ok("user_rank", ranked.indexOf(a) + 1, "total_participants", ranked.size(), "entries", entries);
    }

    private Object prediction(Req r) {
        Attempt a = attempt(r);
        if (!a.done()) return ok("eligible", false, "reason", "Submit the test to get a prediction");
        if (s.resultPending(a, r.now)) return ok("eligible", false, "reason", "Available after the live test ends");
        List<Attempt> ranked = s.ranking(a.test);
        int rank = ranked.indexOf(a) + 1, n = ranked.size();
        long below = ranked.stream().filter(x -> x.score < a.score).count();
        long same = ranked.stream().filter(x -> x.score == a.score).count();
        float percentile = Store.round2((below + (same - 1) / 2.0) * 100.0 / Math.max(1, n - 1));
        if (n == 1) percentile = 100f;
        Map<String, int[]> bySubject = new LinkedHashMap<>();
        for (int qid : a.test.questions()) {
            Question q = s.questions.get(qid);
            int[] c = bySubject.computeIfAbsent(q.subject(), k -> new int[2]);
            c[1]++;
            if (q.answer().equalsIgnoreCase(a.answers.get(qid))) c[0]++;
        }
        String weakest = bySubject.entrySet().stream()
                .min(Comparator.comparingDouble(e -> e.getValue()[0] / (double) e.getValue()[1])).map(Map.Entry::getKey)
                .orElse("");
        String summary = "You scored " + Store.fmt(a.percentage) + "%, rank " + rank + " of " + n
                + " candidates, ahead of " + Store.fmt(percentile) + "% of them. "
                + (a.percentage >= 60 ? "You are on track to clear the cut-off; keep practising full mocks."
                   : "Raise your accuracy to clear the cut-off.")
                + (weakest.isEmpty() ? "" : " Your weakest section here was " + weakest + ".");
        return ok("eligible", true, "prediction", m("predicted_rank", rank, "percentile", percentile, "summary", summary));
    }

    // ---- series ----
    List<Test> seriesTests(Series se) {
        return s.seed.tests().stream().filter(t -> t.seriesId() != null && t.seriesId() == se.id())
                .sorted(Comparator.comparingInt(Test::order)).toList();
    }

    Map<String, Object> seriesItem(Series se) {
        List<Test> ts = seriesTests(se);
        long users = s.attempts.stream().filter(a -> ts.contains(a.test)).map(a -> a.user).distinct().count();
        return m("id", se.id(), "title", se.title(), "description", se.description(), "image_url", se.imageUrl(),
                "exam_name", s.exam(se.examId()).name(), "category_id", s.exam(se.examId()).categoryId(),
                "total_tests", ts.size(), "free_tests", ts.stream().filter(Test::isFree).count(),
                "users_count", se.usersBase() + users, "languages", se.languages());
    }

    Map<String, Object> progress(Series se, User u) {
        List<Test> ts = seriesTests(se);
        long done = ts.stream().filter(t -> s.attemptsOf(u, t).stream().anyMatch(Attempt::done)).count();
        return m("total_tests", ts.size(), "completed_tests", done,
                "percentage", ts.isEmpty() ? 0 : (int) (done * 100 / ts.size()));
    }

    /** A test as a series lists it, with the user's status on it. */
    Map<String, Object> seriesTest(Test t, User u) {
        List<Attempt> mine = s.attemptsOf(u, t);
        Attempt open = mine.stream().filter(a -> !a.done()).findFirst().orElse(null);
        Attempt last = mine.stream().filter(Attempt::done).reduce((x, y) -> y).orElse(null);
        return m("id", t.id(), "title", t.title(), "description", t.description(),
                "test_order", t.order(), "time_limit", t.timeLimit(), "total_marks", s.totalMarks(t),
                "total_questions", t.questions().size(), "is_free", t.isFree(), "completed", last != null,
                "user_status", open != null ? "in_progress" : last != null ? "completed" : "not_started",
                "user_test_id", mine.isEmpty() ? null : mine.get(mine.size() - 1).id,
                "in_progress_user_test_id", open == null ? null : open.id,
                "completed_user_test_id", last == null ? null : last.id,
                "user_score", last == null ? null : last.score, "attempt_count", mine.size());
    }

    private Series seriesArg(Req r) {
        Series se = s.series.get(r.qInt("id"));
        if (se == null) throw new ApiError("Series not found");
        return se;
    }

    private Object series(Req r) {
        Integer exam = r.qInt("exam_id", null), cat = r.qInt("category_id", null);
        List<Series> all = s.seed.series().stream().filter(se -> exam == null || se.examId() == exam)
                .filter(se -> cat == null || s.exam(se.examId()).categoryId() == cat).toList(); // series: own category only
        var p = page(all, r, 20);
        return ok("series", p.getKey().stream().map(this::seriesItem).toList(), "pagination", p.getValue());
    }

    private Object seriesDetail(Req r, boolean tabs) {
        Series se = seriesArg(r);
        List<Test> ts = seriesTests(se);
        Map<String, Object> out = ok("series", m("id", se.id(), "title", se.title(), "description", se.description(),
                "image_url", se.imageUrl()), "progress", progress(se, r.user));
        if (tabs) {
            List<Test> mocks = ts.stream().filter(t -> "mock".equals(t.type())).toList();
            List<Map<String, Object>> cats = new ArrayList<>();
            Map<String, Object> byCat = new LinkedHashMap<>();
            for (Store.Section sec : s.seed.sections()) {
                List<Test> in = mocks.stream().filter(t -> t.sectionId() != null && t.sectionId() == sec.id()).toList();
                if (in.isEmpty()) continue;
                cats.add(m("id", sec.id(), "name", sec.name(), "slug", sec.slug(), "icon", sec.icon(),
                        "test_count", in.size(), "free_count", in.stream().filter(Test::isFree).count()));
                byCat.put(String.valueOf(sec.id()), in.stream().map(t -> seriesTest(t, r.user)).toList());
            }
            List<Map<String, Object>> papers = ts.stream().filter(t -> "pyq".equals(t.type())).map(t -> {
                Map<String, Object> st = seriesTest(t, r.user);
                st.putAll(m("year", t.year(), "session", t.session(), "marks_per_question", t.marksPerQuestion(),
                        "negative_marks", t.negativeMarks()));
                return st;
            }).toList();
            List<Map<String, Object>> notes = se.notes().stream().map(s.pdfs::get).map(p -> m("id", p.id(),
                    "title", p.title(), "category", p.subject(), "description", p.description(),
                    "file_url", r.base() + "files/pdf/" + p.id() + ".pdf", "file_type", "pdf",
                    "file_size", s.pdfFiles.get(p.id()).length,
                    "download_count", s.users.stream().filter(u -> u.pdfProgress.containsKey(p.id())).count(),
                    "is_free", true)).toList();
            List<Map<String, Object>> subject = ts.stream().filter(t -> "subject".equals(t.type()))
                    .map(t -> seriesTest(t, r.user)).toList();
            out.put("tabs", m("mock_tests", m("categories", cats, "tests_by_category", byCat,
                            "uncategorized", mocks.stream().filter(t -> t.sectionId() == null).map(t -> seriesTest(t, r.user)).toList()),
                    "pyqs", m("total", papers.size(), "papers", papers),
                    "notes", m("total", notes.size(), "items", notes),
                    "subject_tests", m("total", subject.size(), "items", subject)));
        }
        out.put("tests", ts.stream().map(t -> seriesTest(t, r.user)).toList());
        return out;
    }

    private Object userSeries(Req r) {
        List<Map<String, Object>> list = userSeriesList(r.user);
        return ok("series", list.subList(0, Math.min(Math.max(1, r.qInt("limit", 10)), list.size())));
    }

    /** Series the user has attempted tests in, latest activity first. */
    List<Map<String, Object>> userSeriesList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Series se : s.seed.series()) {
            List<Test> ts = seriesTests(se);
            LocalDateTime last = s.attemptsOf(u).stream().filter(a -> ts.contains(a.test))
                    .map(a -> a.done() ? a.completed : a.started).max(Comparator.naturalOrder()).orElse(null);
            if (last == null) continue;
            Map<String, Object> item = seriesItem(se);
            Map<String, Object> pr = progress(se, u);
            list.add(m("id", se.id(), "title", se.title(), "description", se.description(), "image_url", se.imageUrl(),
                    "exam_name", item.get("exam_name"), "category_id", item.get("category_id"),
                    "total_tests", ts.size(), "completed_tests", pr.get("completed_tests"),
                    "progress", pr.get("percentage"), "last_activity", Store.dt(last)));
        }
        list.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("last_activity")).reversed());
        return list;
    }

    // ---- live tests, quizzes, attempts, papers ----
    private Object liveTests(Req r) {
        Integer cat = r.qInt("category_id", null);
        List<Map<String, Object>> live = new ArrayList<>(), upcoming = new ArrayList<>(), past = new ArrayList<>();
        List<Map<String, Object>> attempted = new ArrayList<>();
        for (Live l : s.seed.liveTests()) {
            Test t = s.tests.get(l.testId());
            if (!s.inCategory(s.categoryOf(t).id(), cat)) continue;
            List<Attempt> mine = s.attemptsOf(r.user, t);
            long others = s.attempts.stream().filter(a -> a.test == t).map(a -> a.user).distinct().count();
            LocalDateTime start = s.liveStart(l), end = s.liveEnd(l);
            Map<String, Object> item = m("id", l.id(), "test_id", t.id(), "title", t.title(),
                    "total_questions", t.questions().size(), "time_limit", t.timeLimit(), "total_marks", s.totalMarks(t),
                    "test_type", t.isFree() ? "free" : "premium", "start_time", Store.dt(start), "end_time", Store.dt(end),
                    "is_completed", mine.stream().anyMatch(Attempt::done), "is_registered", !mine.isEmpty(),
                    "registered_count", l.registered() + others, "tags", l.tags());
            (r.now.isBefore(start) ? upcoming : r.now.isBefore(end) ? live : past).add(item);
            for (Attempt a : mine) {
                if (!a.done()) continue;
                attempted.add(m("id", a.id, "test_id", t.id(), "title", t.title(), "time_limit", t.timeLimit(),
                        "total_marks", s.totalMarks(t), "score", a.score, "percentage", a.percentage,
                        "start_time", Store.dt(start), "end_time", Store.dt(end), "completed_at", Store.dt(a.completed)));
            }
        }
        return ok("live", live, "upcoming", upcoming, "past", past, "attempted", attempted);
    }

    private Object dailyQuizzes(Req r) {
        Integer cat = r.qInt("category_id", null);
        LocalDate today = r.now.toLocalDate();
        List<Map<String, Object>> todays = new ArrayList<>(), past = new ArrayList<>(), history = new ArrayList<>();
        List<Quiz> quizzes = s.seed.dailyQuizzes().stream().sorted(Comparator.comparing(s::quizDate).reversed()).toList();
        for (Quiz q : quizzes) {
            Test t = s.tests.get(q.testId());
            LocalDate date = s.quizDate(q);
            if (date.isAfter(today) || !s.inCategory(s.categoryOf(t).id(), cat)) continue;
            String category = s.categoryOf(t).name();
            (date.equals(today) ? todays : past).add(m("id", q.id(), "title", q.title(), "test_id", t.id(),
                    "category", category, "quiz_date", date.toString(), "total_questions", t.questions().size(),
                    "duration_minutes", t.timeLimit(), "total_marks", s.totalMarks(t)));
            for (Attempt a : s.attemptsOf(r.user, t)) {
                if (!a.done()) continue;
                history.add(m("quiz_id", q.id(), "title", q.title(), "category", category, "quiz_date", date.toString(),
                        "test_id", t.id(), "user_test_id", a.id, "score", a.score, "percentage", a.percentage,
                        "total_questions", t.questions().size(), "total_marks", s.totalMarks(t),
                        "completed_at", Store.dt(a.completed)));
            }
        }
        return ok("today", todays, "past", past, "history", history);
    }

    private Object attempted(Req r) {
        List<Attempt> mine = new ArrayList<>(s.attemptsOf(r.user));
        mine.sort(Comparator.comparing((Attempt a) -> a.done() ? a.completed : a.started).reversed());
        var p = page(mine, r, 20);
        List<Map<String, Object>> tests = p.getKey().stream().map(a -> m("id", a.id, "user_test_id", a.id,
                "test_id", a.test.id(), "title", a.test.title(), "score", a.score, "total_marks", s.totalMarks(a.test),
                "percentage", a.percentage, "test_type", a.test.type(), "exam_name", s.exam(a.test.examId()).name(),
                "status", a.done() ? "completed" : "in_progress", "completed_at", Store.dt(a.completed),
                "language", a.language)).toList();
        return ok("data", m("tests", tests, "pagination", p.getValue()));
    }

    private Object pyq(Req r) {
        Integer cat = r.qInt("category_id", null);
        List<Test> all = s.seed.tests().stream().filter(t -> "pyq".equals(t.type()))
                .filter(t -> s.inCategory(s.categoryOf(t).id(), cat))
                .sorted(Comparator.comparing((Test t) -> t.year() == null ? 0 : t.year()).reversed()).toList();
        var p = page(all, r, 20);
        return ok("tests", p.getKey().stream().map(t -> m("id", t.id(), "title", t.title(), "time_limit", t.timeLimit(),
                "total_marks", s.totalMarks(t), "year", t.year() == null ? null : String.valueOf(t.year()),
                "exam_name", s.exam(t.examId()).name(), "question_count", t.questions().size())).toList(),
                "pagination", p.getValue());
    }
}
