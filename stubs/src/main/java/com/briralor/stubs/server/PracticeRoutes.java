/*
 * Part of the stand-in for the app's REST backend (see StubServer): practice by topic (exams, sets,
 * chapters, attempts question by question, results, history). The tutor's explanation and
 * follow-up replies are plain texts built from the question's stored explanation, standing in for
 * an AI service.
 */
package com.briralor.stubs.server;

import static com.briralor.stubs.server.StubServer.m;
import static com.briralor.stubs.server.StubServer.ok;
import static com.briralor.stubs.server.StubServer.page;

import com.briralor.stubs.server.StubServer.*;
import com.briralor.stubs.server.Store.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PracticeRoutes {
    private final Store s;

    PracticeRoutes(Store s) { this.s = s; }

    void register(Map<String, Handler> r) {
        r.put("GET practice/exams", this::exams);
        r.put("GET practice/exam/{id}/sets", this::sets);
        r.put("GET practice/set/{id}", q -> detail(q, set(q.id()), null));
        r.put("GET practice/chapter/{id}", q -> {
            Chapter c = chapter(q.id());
            return detail(q, setOf(c), c);
        });
        r.put("GET practice/set/{id}/chapters", this::chapters);
        r.put("POST practice/start", this::start);
        r.put("POST practice/submit", this::submit);
        r.put("POST practice/skip", this::skip);
        r.put("POST practice/complete", this::complete);
        r.put("GET practice/result/{id}", q -> {
            PAttempt a = attempt(q, q.id());
            if (a.completed == null) throw new ApiError("This practice attempt is not complete yet");
            return ok("data", result(a));
        });
        r.put("GET practice/history", this::history);
        r.put("GET practice/explanation/{id}", q -> {
            Question qu = s.questions.get(q.id());
            if (qu == null) throw new ApiError("Question not found");
            return ok("data", m("explanation", explain(qu, "en"), "is_ai", true, "status", "ready"));
        });
        r.put("POST practice/followup", this::followUp);
    }

    private PSet set(int id) {
        PSet p = s.sets.get(id);
        if (p == null) throw new ApiError("Practice set not found");
        return p;
    }

    private Chapter chapter(int id) {
        return s.seed.practiceSets().stream().flatMap(p -> p.chapters().stream()).filter(c -> c.id() == id).findFirst()
                .orElseThrow(() -> new ApiError("Chapter not found"));
    }

    private PSet setOf(Chapter c) {
        return s.seed.practiceSets().stream().filter(p -> p.chapters().contains(c)).findFirst().orElseThrow();
    }

    private boolean locked(User u, PSet p, Chapter c) {
        return !s.isPremium(u) && (!p.isFree() || (c != null && !c.isFree()));
    }

    private List<PAttempt> done(User u, PSet p, Chapter c) {
        return s.practice.stream().filter(a -> a.user == u && a.set == p && a.chapter == c && a.completed != null).toList();
    }

    private static String subjectName(PSet p) {
        return Character.toUpperCase(p.subject().charAt(0)) + p.subject().substring(1);
    }

    private Object exams(Req r) {
        Integer cat = r.qInt("category_id", null);
        List<Map<String, Object>> exams = new ArrayList<>();
        Map<Integer, Object> cats = new LinkedHashMap<>();
        for (Store.Exam e : s.seed.exams()) {
            long count = s.seed.practiceSets().stream().filter(p -> p.examId() == e.id()).count();
            if (count == 0 || !s.inCategory(e.categoryId(), cat)) continue;
            Store.Category c = s.categories.get(e.categoryId());
            exams.add(m("id", e.id(), "name", e.name(), "category_name", c.name(), "category_id", c.id(), "set_count", count));
            cats.put(c.id(), m("id", c.id(), "name", c.name()));
        }
        return ok("data", m("exams", exams, "categories", new ArrayList<>(cats.values())));
    }

    private Map<String, Object> setItem(User u, PSet p) {
        List<PAttempt> done = done(u, p, null);
        return m("id", p.id(), "topic_name", p.topicName(), "topic_slug", p.topicSlug(), "icon", p.icon(),
                "language", "en,hi", "difficulty", p.difficulty(), "total_questions", p.questions().size(),
                "is_free", p.isFree(), "is_locked", locked(u, p, null),
                "best_score", done.stream().map(a -> percent(a)).max(Comparator.naturalOrder()).orElse(null),
                "attempt_count", done.size(), "chapter_count", p.chapters().size());
    }

    private Object sets(Req r) {
        Store.Exam e = s.exam(r.id());
        if (e == null) throw new ApiError("Exam not found");
        List<PSet> sets = s.seed.practiceSets().stream().filter(p -> p.examId() == e.id()).toList();
        return ok("data", m("exam", m("id", e.id(), "name", e.name()),
                "sets", m("mathematics", sets.stream().filter(p -> p.subject().equals("mathematics")).map(p -> setItem(r.user, p)).toList(),
                        "reasoning", sets.stream().filter(p -> p.subject().equals("reasoning")).map(p -> setItem(r.user, p)).toList()),
                "is_premium", s.isPremium(r.user)));
    }

    private Object chapters(Req r) {
        PSet p = set(r.id());
        List<Map<String, Object>> list = p.chapters().stream().map(c -> {
            List<PAttempt> done = done(r.user, p, c);
            return m("id", c.id(), "set_id", p.id(), "chapter_name", c.chapterName(), "chapter_slug", c.chapterSlug(),
                    "icon", c.icon(), "language", "en,hi", "difficulty", c.difficulty(),
                    "total_questions", c.questions().size(), "is_free", c.isFree(), "is_locked", locked(r.user, p, c),
                    "best_score", done.stream().map(a -> percent(a)).max(Comparator.naturalOrder()).orElse(null),
                    "attempt_count", done.size());
        }).toList();
        return ok("data", m("topic", m("id", p.id(), "name", p.topicName(), "subject", subjectName(p),
                "exam_name", s.exam(p.examId()).name()), "chapters", list, "is_premium", s.isPremium(r.user)));
    }

    private List<Integer> questionsOf(PSet p, Chapter c) {
        return c != null ? c.questions() : p.questions();
    }

    private Object detail(Req r, PSet p, Chapter c) {
        if (locked(r.user, p, c)) throw new ApiError("This practice set is for premium members");
        List<Map<String, Object>> qs = new ArrayList<>();
        List<Integer> ids = questionsOf(p, c);
        for (int i = 0; i < ids.size(); i++) {
            Question q = s.questions.get(ids.get(i));
            List<String> o = q.en().options();
            qs.add(m("id", q.id(), "question_text", q.en().question(), "question_text_hi", q.hi() == null ? null : q.hi().question(),
                    "option_a", o.get(0), "option_b", o.get(1), "option_c", o.size() > 2 ? o.get(2) : null,
                    "option_d", o.size() > 3 ? o.get(3) : null, "display_order", i + 1));
        }
        return ok("data", m("topic_name", p.topicName(), "exam_name", s.exam(p.examId()).name(),
                "chapter_name", c == null ? null : c.chapterName(), "questions", qs));
    }

    private PAttempt attempt(Req r, int id) {
        return s.practice.stream().filter(a -> a.id == id && a.user == r.user).findFirst()
                .orElseThrow(() -> new ApiError("Practice attempt not found"));
    }

    private Object start(Req r) {
        PSet p = set(r.bInt("set_id", true));
        Integer cid = r.bInt("chapter_id", false);
        Chapter c = cid == null ? null : chapter(cid);
        if (c != null && !p.chapters().contains(c)) throw new ApiError("Chapter " + cid + " is not in this set");
        if (locked(r.user, p, c)) throw new ApiError("This practice set is for premium members");
        PAttempt a = s.practice.stream().filter(x -> x.user == r.user && x.set == p && x.chapter == c && x.completed == null)
                .findFirst().orElse(null);
        boolean resumed = a != null;
        if (a == null) {
            a = new PAttempt();
            a.id = s.nextId++;
            a.user = r.user;
            a.set = p;
            a.chapter = c;
            a.started = r.now;
            s.practice.add(a);
        }
        return ok("data", m("attempt_id", a.id, "resumed", resumed,
                "answered_count", a.answers.size() + a.skipped.size(), "elapsed_seconds", a.seconds));
    }

    /** An open attempt and a question of it, from the body. */
    private Map.Entry<PAttempt, Question> step(Req r) {
        PAttempt a = attempt(r, r.bInt("attempt_id", true));
        if (a.completed != null) throw new ApiError("This practice attempt is already complete");
        int qid = r.bInt("question_id", true);
        if (!questionsOf(a.set, a.chapter).contains(qid)) throw new ApiError("Question " + qid + " is not in this practice set");
        Integer t = r.bInt("time_spent", false);
        a.seconds += t == null ? 0 : Math.max(0, t);
        r.user.activeDays.add(r.now.toLocalDate());
        return Map.entry(a, s.questions.get(qid));
    }

    private Object submit(Req r) {
        String answer = r.bStr("answer");
        if (answer == null || !answer.toUpperCase().matches("[A-D]")) throw new ApiError("answer must be A, B, C or D");
        var st = step(r);
        Question q = st.getValue();
        st.getKey().answers.put(q.id(), answer.toUpperCase());
        st.getKey().skipped.remove(q.id());
        r.user.practiceAnswers.merge(r.now.toLocalDate(), 1, Integer::sum);
        return ok("data", m("is_correct", q.answer().equalsIgnoreCase(answer), "correct_option", q.answer(),
                "explanation", explain(q, "en"), "has_ai_explanation", true));
    }

    private Object skip(Req r) {
        var st = step(r);
        if (!st.getKey().answers.containsKey(st.getValue().id())) st.getKey().skipped.add(st.getValue().id());
        return ok("message", "Skipped");
    }

    private Object complete(Req r) {
        PAttempt a = attempt(r, r.bInt("attempt_id", true));
        if (a.completed == null) a.completed = r.now;
        return ok("data", result(a));
    }

    private int correct(PAttempt a) {
        return (int) a.answers.entrySet().stream().filter(e -> s.questions.get(e.getKey()).answer().equalsIgnoreCase(e.getValue())).count();
    }

    private float percent(PAttempt a) {
        int total = questionsOf(a.set, a.chapter).size();
        return total == 0 ? 0 : Store.round2(correct(a) * 100.0 / total);
    }

    private Map<String, Object> result(PAttempt a) {
        int total = questionsOf(a.set, a.chapter).size(), right = correct(a), wrong = a.answers.size() - right;
        int skipped = total - a.answers.size();
        float pct = percent(a);
        List<String> insights = new ArrayList<>();
        insights.add("You answered " + right + " of " + total + " questions correctly (" + Store.fmt(pct) + "%).");
        if (!a.answers.isEmpty()) {
            insights.add("Accuracy on attempted questions: " + Store.fmt(Store.round2(right * 100.0 / a.answers.size())) + "%.");
            insights.add("Average time per answer: " + a.seconds / a.answers.size() + " seconds.");
        }
        if (skipped > 0) insights.add("You skipped " + skipped + (skipped == 1 ? " question" : " questions") + "; try again to cover them.");
        insights.add(pct >= 80 ? "Excellent! Move on to a harder set." : pct >= 50 ? "Good effort. Review the explanations of the questions you missed."
                : "Revise the basics of " + a.set.topicName() + " and practise this set again.");
        return m("id", a.id, "set_id", a.set.id(), "topic_name", a.set.topicName(), "subject", subjectName(a.set),
                "exam_name", s.exam(a.set.examId()).name(), "score_percentage", pct, "correct_count", right,
                "incorrect_count", wrong, "skipped_count", skipped, "total_questions", total,
                "total_time_seconds", a.seconds, "chapter_name", a.chapter == null ? null : a.chapter.chapterName(),
                "insights", insights, "completed_at", Store.dt(a.completed));
    }

    private Object history(Req r) {
        List<PAttempt> done = s.practice.stream().filter(a -> a.user == r.user && a.completed != null)
                .sorted(Comparator.comparing((PAttempt a) -> a.completed).thenComparingInt(a -> a.id).reversed()).toList();
        var p = page(done, r, 20);
        return ok("data", m("history", p.getKey().stream().map(a -> m("id", a.id, "set_id", a.set.id(),
                "topic_name", a.chapter == null ? a.set.topicName() : a.set.topicName() + " – " + a.chapter.chapterName(),
                "subject", subjectName(a.set), "exam_name", s.exam(a.set.examId()).name(), "score_percentage", percent(a),
                "correct_count", correct(a), "total_questions", questionsOf(a.set, a.chapter).size(),
                "total_time_seconds", a.seconds, "completed_at", Store.dt(a.completed))).toList()));
    }

    /** The tutor's explanation: the correct option and the stored explanation, in the asked language. */
    private String explain(Question q, String lang) {
        Tr tr = s.tr(q, lang);
        String option = q.answer() + ") " + tr.options().get(q.answer().charAt(0) - 'A');
        return "hi".equals(lang) ? "सही उत्तर: " + option + "। " + tr.explanation()
                : "Correct answer: " + option + ". " + tr.explanation();
    }

    private Object followUp(Req r) {
        Question q = s.questions.get(r.bInt("question_id", true));
        if (q == null) throw new ApiError("Question not found");
        String message = r.bStr("message");
        if (message == null) throw new ApiError("Message is empty");
        String lang = Store.lang(r.bStr("language"));
        String reply = "hi".equals(lang)
                ? "आपके प्रश्न \"" + message + "\" के बारे में: " + explain(q, lang) + " इसी तरीके से " + q.topic() + " के अन्य प्रश्न हल करें।"
                : "About \"" + message + "\": " + explain(q, lang) + " Use the same steps on other " + q.topic() + " questions.";
        return ok("data", m("reply", reply, "is_ai", true));
    }
}
